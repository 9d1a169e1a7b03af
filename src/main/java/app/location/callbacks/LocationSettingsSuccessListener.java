/*
 * When the location-settings check succeeds, asks the activity's locationClient for its last known
 * location. The result goes to a LastLocationCompleteListener, which reaches the activity through
 * this object.
 */
package app.location.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

import androidx.core.content.ContextCompat;

public class LocationSettingsSuccessListener implements OnSuccessListener {
    public final WomanLocationActivity activity;

    public LocationSettingsSuccessListener(WomanLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // 0 is PackageManager.PERMISSION_GRANTED. Either fine or coarse permission is enough, and
        // with neither no request is made and no callback follows.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            activity.locationClient.getLastLocation().addOnCompleteListener(activity, new LastLocationCompleteListener(this));
        }
    }
}
