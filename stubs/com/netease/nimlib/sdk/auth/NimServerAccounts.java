// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: the IM server's account list; the app's backend registers each IM token it issues here.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NimServerAccounts {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private NimServerAccounts() {
    }

    /**
     * Creates the account, or replaces its token: a login then needs this token.
     */
    public static void register(String account, String token) {
        tokens.put(account, token);
    }

    /**
     * The profile other accounts see for this one.
     */
    public static void setUserInfo(String account, String name, String avatar) {
        NimCore.setUserInfo(account, name, avatar);
    }

    public static boolean check(String account, String token) {
        return account != null && token != null && token.equals(tokens.get(account));
    }

    public static boolean exists(String account) {
        return account != null && tokens.containsKey(account);
    }
}
