/*
 * On each change of its observed value, hides the third-party link screen's loading indicator,
 * shows a short modify_success toast and finishes the screen.
 */
package app.setting;

import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.setting.ThirdPartyLinkActivity;

import androidx.lifecycle.Observer;

public class ThirdPartyLinkExitObserver implements Observer<Object> {

    public final ThirdPartyLinkActivity activity;

    public ThirdPartyLinkExitObserver(ThirdPartyLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object integer) {
        activity.loadingHide();

        // Using the application context lets the toast outlive the activity, which is finished two
        // lines later.
        Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT);
        toast.setText(activity.getResources().getString(R.string.modify_success));
        toast.show();
        // Closing happens only after loading is hidden and the toast is shown.
        activity.finish();
    }
}
