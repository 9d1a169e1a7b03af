// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: entry point of the one IM client of this process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /**
     * Sets the client up and, when a saved login is given, logs in with it as the SDK's auto-login does.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.init(context, options);
        if (info != null) {
            NimCore.post(() -> getService(AuthService.class).login(info));
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return NimCore.service(clazz);
    }

    public static StatusCode getStatus() {
        return NimCore.status;
    }

    public static void updateStrings(NimStrings strings) {
        NimCore.strings = strings;
    }

    public static void toggleNotification(boolean on) {
        NimCore.notificationOn = on;
    }
}
