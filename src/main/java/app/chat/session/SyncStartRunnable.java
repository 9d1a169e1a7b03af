/*
 * Called later to mark the session cache as syncing. The login sync status is checked when the
 * runnable runs, not when it is posted.
 */
package app.chat.session;

import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class SyncStartRunnable implements Runnable {
    public final UIKitSessionCache owner;

    public SyncStartRunnable(UIKitSessionCache owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If syncing has already finished or never began by the time this runs, nothing is
        // updated.
        if (this.owner.syncStatus == LoginSyncStatus.BEGIN_SYNC) {
            UIKitSessionCache.updateSyncState(this.owner, true);
        }
    }
}
