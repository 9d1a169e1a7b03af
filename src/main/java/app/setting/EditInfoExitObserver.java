package app.setting;

import com.bridatra.chat.ui.setting.EditInfoActivity;

import h.s.o_2;

public class EditInfoExitObserver implements o_2 {
    public final EditInfoActivity activity;
    public EditInfoExitObserver(EditInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        // Hides the loading indicator before leaving the edit screen, whatever value arrives.
        activity.loadingHide();
        EditInfoActivity.finishEdit(activity);
    }
}
