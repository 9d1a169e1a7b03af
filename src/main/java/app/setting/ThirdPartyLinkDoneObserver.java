/*
 * When the observed value changes, hides loading, shows a short modify_success toast and closes
 * the third-party link screen.
 */
package app.setting;

import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.setting.ThirdPartyLinkActivity;

import androidx.lifecycle.Observer;

public class ThirdPartyLinkDoneObserver implements Observer<Object> {

    public final ThirdPartyLinkActivity activity;

    public ThirdPartyLinkDoneObserver(ThirdPartyLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object integer) {
        activity.loadingHide();
        // The toast is built with the application context, so it does not depend on the activity
        // that finish closes right after.
        Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT);
        toast.setText(activity.getResources().getString(R.string.modify_success));
        toast.show();
        // finish runs last, after the toast has been shown.
        activity.finish();
    }
}
