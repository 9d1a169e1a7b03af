/*
 * Passes each observed profile-info list to the static UserInformationActivity.updateList together
 * with the screen.
 */
package app.setting;

import com.bridatra.chat.ui.setting.UserInformationActivity;

import androidx.lifecycle.Observer;

import java.util.List;

public class UserInfoListObserver implements Observer {
    public final UserInformationActivity activity;

    public UserInfoListObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The value must be a List or null; any other type throws ClassCastException.
        List userInfoRsps = (List) o;
        UserInformationActivity.updateList(activity,userInfoRsps);
    }
}
