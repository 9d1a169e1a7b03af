/*
 * Starts the screen named by Navigator's targetClass when an offline push notice is tapped,
 * copying every payload entry into the intent as a string extra. If no target is set, the tap is
 * reported as not handled by returning false. Every request to clear push notifications also gets
 * false.
 */
package app.push;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

import app.media.Navigator;

/**
 * Handles a tap on an offline push notice: opens the start screen with the push payload as extras.
 */
public class PushHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Class<?> target = Navigator.getInstance().targetClass;
        // A null targetClass means there is nowhere to go, so no intent is built and false reports
        // the tap as not handled.
        if (target == null) {
            return false;
        }
        Intent intent = new Intent(context, target);
        // NEW_TASK is needed because the context passed in need not be an activity. CLEAR_TOP
        // closes the activities above an existing instance of the target in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each payload key becomes an extra of the same name. An empty payload starts the screen
        // with no extras.
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        return false;
    }
}
