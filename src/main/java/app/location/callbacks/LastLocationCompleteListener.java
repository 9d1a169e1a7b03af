/*
 * Finishes the last-known-location lookup started by LocationSettingsSuccessListener. A non-null
 * result is stored on the activity and announced through onLocationUpdated. The activity's stored
 * location, not the task result, then chooses between onNoLocation and onLocationReady.
 */
package app.location.callbacks;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

public class LastLocationCompleteListener implements OnCompleteListener<Location> {
    /**
     * Held only to reach parent.activity, whose location field this listener reads and overwrites.
     */
    public final LocationSettingsSuccessListener parent;

    public LastLocationCompleteListener(LocationSettingsSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<Location> task) {
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                parent.activity.location = task.getResult();
                WomanLocationActivity.onLocationUpdated(parent.activity);
            }
            if (parent.activity.location == null) {
                WomanLocationActivity.onNoLocation(parent.activity);
            } else {
                parent.activity.onLocationReady();
            }
        } else {
            // A failed task still falls back to any location stored earlier, so it can lead to
            // onLocationReady.
            if (parent.activity.location == null) {
                WomanLocationActivity.onNoLocation(parent.activity);
            } else {
                parent.activity.onLocationReady();
            }
        }
    }
}
