/*
 * Reports any failure of the location task it is attached to by calling
 * WomanLocationActivity.onLocationFailed with false, and the exception itself is not passed on.
 */
package app.location.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public class LocationFailureListener implements OnFailureListener {
    public final WomanLocationActivity activity;

    public LocationFailureListener(WomanLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        WomanLocationActivity.onLocationFailed(activity, false);
    }
}
