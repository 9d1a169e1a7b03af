/*
 * Ends profile editing when a view-model event arrives: the loading indicator is hidden, then
 * EditInfoActivity finishes editing for this activity.
 */
package app.setting;

import com.bridatra.chat.ui.setting.EditInfoActivity;

import androidx.lifecycle.Observer;

public class EditInfoExitObserver implements Observer {
    public final EditInfoActivity activity;
    public EditInfoExitObserver(EditInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        activity.loadingHide();
        EditInfoActivity.finishEdit(activity);
    }
}
