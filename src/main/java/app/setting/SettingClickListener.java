/*
 * Answers the settings popup menu. Cancel does nothing, and logout calls SessionManager.logout2
 * with the screen's activity field and false.
 */
package app.setting;

import com.bridatra.chat.ui.setting.SettingActivity;

import app.session2.SessionManager;
import app.user.editinfo.popup.PopupMenu;

public class SettingClickListener implements PopupMenu.Listener {
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void logoutUser() {
        SessionManager.logout2(activity.activity, false);
    }
}
