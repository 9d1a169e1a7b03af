/*
 * After the first editable field is changed, hides loading, shows the modify_success_already toast
 * and restyles labelTwo as the change label in red, bold, 15sp. UserInfoFieldResetObserver sets
 * the same properties back.
 */
package app.setting;

import android.graphics.Typeface;
import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.setting.UserInformationActivity;

import app.ui.binding.GridPanelBinding;
import androidx.lifecycle.Observer;

public class UserInfoFieldBoldObserver implements Observer<Object> {

    public final UserInformationActivity activity;

    public UserInfoFieldBoldObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object integer) {
        activity.loadingHide();
        Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.modify_success_already), Toast.LENGTH_SHORT);
        toast.setText(activity.getResources().getString(R.string.modify_success_already));
        toast.show();
        // Text, color, typeface and size are all set, so each call fully overwrites whatever style
        // the reset observer applied before.
        activity.vb.labelTwo.setText(activity.getResources().getString(R.string.change));
        activity.vb.labelTwo.setTextColor(activity.getResources().getColor(R.color.reddd));
        // defaultFromStyle with BOLD selects the bold variant of the default typeface.
        activity.vb.labelTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        activity.vb.labelTwo.setTextSize(15);
    }
}
