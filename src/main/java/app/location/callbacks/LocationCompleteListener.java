/*
 * Handles a finished location task for the activity held by a
 * WomanLocationActivity.LocationSettingsListener. A non-null result replaces the activity's
 * location and triggers onLocationUpdated. The stored location then leads to onNoLocation when it
 * is null and to onLocationReady otherwise.
 */
package app.location.callbacks;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public class LocationCompleteListener implements OnCompleteListener<Location> {
    public final WomanLocationActivity.LocationSettingsListener holder;

    public LocationCompleteListener(WomanLocationActivity.LocationSettingsListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(Task<Location> task) {
        if (task.isSuccessful()) {
            // A successful task may carry no location, and the earlier value of
            // holder.activity.location is then kept.
            if (task.getResult() != null) {
                holder.activity.location = task.getResult();
                WomanLocationActivity.onLocationUpdated(holder.activity);
            }
            if (holder.activity.location == null) {
                WomanLocationActivity.onNoLocation(holder.activity);
            } else {
                boolean enabled = holder.enabled;
                holder.activity.onLocationReady();
            }
        } else {
            // Failure does not clear the stored location, so an earlier fix still leads to
            // onLocationReady.
            if (holder.activity.location == null) {
                WomanLocationActivity.onNoLocation(holder.activity);
            } else {
                boolean enabled = holder.enabled;
                holder.activity.onLocationReady();
            }
        }
    }
}
