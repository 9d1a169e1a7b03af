/*
 * Fills the activity's pending RegisterGuidePopup with a register-guide response and shows it
 * centred over the activity. Title, content and user list are set before any show check, so the
 * popup holds the latest data even when it cannot appear yet.
 */
package app.chat.msgbox;

import android.view.Gravity;
import android.widget.PopupWindow;

import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.RegisterGuideRe;

import app.dialog.RegisterGuidePopup;

import androidx.lifecycle.Observer;

public class RegisterGuidePopupObserver implements Observer {

    public final MainActivity activity;

    public RegisterGuidePopupObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        RegisterGuideRe registerGuideRe = (RegisterGuideRe) o;
        // A null value leaves the popup unchanged and does not show it.
        if (registerGuideRe != null) {
            RegisterGuidePopup popup = activity.pendingRequest;
            popup.contentView.setText(registerGuideRe.content);
            popup.titleView.setText(registerGuideRe.title);
            popup.adapter.setList(registerGuideRe.users);
            // Only show while the activity window is attached and alive.
            if (popup.activity.getWindow().getDecorView().getRootView().getWindowToken() != null) {
                PopupWindow popupWindow = popup.popupWindow;
                // These checks stop a second show of a popup already on screen and any show over a
                // destroyed activity.
                if (popupWindow != null && !popupWindow.isShowing() && !popup.activity.isDestroyed()) {
                    popup.popupWindow.update();
                    // Gravity.CENTER with offsets 0, 0 centres the popup on the decor view.
                    popup.popupWindow.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        }
    }
}
