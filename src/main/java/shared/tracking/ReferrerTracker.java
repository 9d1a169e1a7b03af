/*
 * Opens a connection to the Play install referrer service and, once setup finishes, stores the
 * referrer string in the static field and sends it to the debug log. The read happens in the
 * callback, so the field stays null until then. It also stays null when the response is not OK or
 * the read throws.
 */
package shared.tracking;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import shared.app.base.util.AppLogger;

/**
 * Reads the Play install referrer once per start and keeps it in {@link #referrer}.
 */
public class ReferrerTracker {

    public static String referrer;

    public static void init(Context context) {
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        referrer = client.getInstallReferrer().getInstallReferrer();
                        AppLogger.log("ReferrerTracker", referrer);
                    }
                } catch (Exception e) {
                    AppLogger.error("ReferrerTracker", String.valueOf(e));
                } finally {
                    // Running endConnection in finally releases the service binding in every case:
                    // after a successful read, after a failure, and when the response was not OK.
                    client.endConnection();
                }
            }

            // A disconnect is not retried, and a referrer that was already read stays in the
            // field.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
