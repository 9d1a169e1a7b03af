// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: vendor push registration; no vendor push service exists here, so only the handler is kept.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    public static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
