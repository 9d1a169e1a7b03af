/*
 * Popup button handler for MainActivity: both buttons dismiss the popup, and confirm then opens
 * UserInformationActivity.
 */
package app.chat.msgbox;

import android.widget.PopupWindow;

import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.setting.UserInformationActivity;

import app.dialog.BasePopup;

public class PopupActionListener implements BasePopup.DialogListener {

    public final MainActivity activity;

    public PopupActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(PopupWindow dialog) {
        // Cancel only closes the popup it is given; nothing else changes.
        dialog.dismiss();
    }

    @Override
    public void onConfirm(PopupWindow dialog) {
        dialog.dismiss();
        UserInformationActivity.start(activity);
    }
}
