package app.http.crypto;

import http.request.AppConfig;

/**
 * Key of the AES/ECB body encryption, the protocol_key of backend.properties.
 */
public class AES {
    private static final String KEY = AppConfig.setting("protocol_key");

    public static String getKey() {
        return KEY;
    }
}
