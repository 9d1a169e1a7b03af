/*
 * When its value changes, hides loading, shows the modify_success toast and returns labelTwo to
 * the change_ label in label_grey, normal weight, 14sp. This is the opposite of the style set by
 * UserInfoFieldBoldObserver.
 */
package app.setting;

import android.graphics.Typeface;
import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.setting.UserInformationActivity;

import app.ui.binding.GridPanelBinding;
import androidx.lifecycle.Observer;

public class UserInfoFieldResetObserver implements Observer<Object> {

    public final UserInformationActivity activity;

    public UserInfoFieldResetObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object integer) {
        activity.loadingHide();
        Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT);
        toast.setText(activity.getResources().getString(R.string.modify_success));
        toast.show();
        // All four label properties are reset together so that no bold or red styling from the
        // other observer remains.
        activity.vb.labelTwo.setText(activity.getResources().getString(R.string.change_));
        activity.vb.labelTwo.setTextColor(activity.getResources().getColor(R.color.label_grey));
        // NORMAL undoes the bold typeface that the other observer may have set.
        activity.vb.labelTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        activity.vb.labelTwo.setTextSize(14);
    }
}
