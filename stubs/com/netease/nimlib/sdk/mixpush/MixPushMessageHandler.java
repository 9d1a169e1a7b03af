// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: the app's handler of vendor push notifications.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    boolean cleanMixPushNotifications(int pushType);
}
