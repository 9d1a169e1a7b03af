/*
 * Takes one location from the activity's stream of updates. A usable result stops the updates, is
 * stored in activity.location, is announced with onLocationUpdated, and then onLocationReady runs.
 * A result without a location goes to onLocationFailed(false) instead.
 */
package app.location.callbacks;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public class LocationUpdateCallback extends LocationCallback {
    public final WomanLocationActivity activity;

    public LocationUpdateCallback(WomanLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if (result == null || result.getLastLocation() == null) {
            WomanLocationActivity.onLocationFailed(activity, false);
            return;
        }
        // Removal comes first so this callback is unregistered once a fix is in hand, while the
        // failure path above does not remove it.
        activity.locationClient.removeLocationUpdates(this);
        activity.location = result.getLastLocation();
        WomanLocationActivity.onLocationUpdated(activity);
        activity.onLocationReady();
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        // Not used
    }
}
