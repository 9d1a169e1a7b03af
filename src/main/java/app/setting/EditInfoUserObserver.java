/*
 * Passes each observed user value, cast to UserBean, to the static EditInfoActivity.updateUser
 * together with the screen.
 */
package app.setting;

import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.lannelio.woodata.entities.UserBean;

import androidx.lifecycle.Observer;

public class EditInfoUserObserver implements Observer {

    public final EditInfoActivity activity;

    public EditInfoUserObserver(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object integer) {
        // A value of any other type throws ClassCastException here. A null value is passed through
        // as null.
        UserBean u = (UserBean) integer;
        EditInfoActivity.updateUser(activity,u);
    }
}
