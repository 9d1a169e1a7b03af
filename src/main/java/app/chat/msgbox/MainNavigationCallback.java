/*
 * Handles the two buttons of the retention popup. Exit sends the app to the background after a
 * short delay, and chat opens a one-to-one chat with the user carried in the retention response
 * last stored on MainActivity.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;

import app.dialog.RetentionPopup;

import j.q.a.sdk.NimSdkInitializer;

public class MainNavigationCallback implements RetentionPopup.RetentionListener {

    public final MainActivity activity;

    public MainNavigationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit() {
        MainActivity mainActivity = this.activity;
        // The move to the background is posted on the activity's handler with a 200 ms delay
        // rather than run at once.
        mainActivity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.moveTaskToBack(true);
            }
        }, 200);
    }

    @Override
    public void onChat() {
        MainActivity mainActivity = this.activity;
        BlissRetentionRsp retentionRsp = mainActivity.retentionRsp;
        // retentionRsp is stored by RetentionObserver; while it is null, tapping chat does
        // nothing.
        if (retentionRsp != null) {
            NimSdkInitializer.openP2PChatForMessage(activity, retentionRsp.userDetail, null);
        }
    }
}
