/*
 * Hostname verifier that rejects a null hostname or session and otherwise leaves the decision to
 * the default HttpsURLConnection verifier.
 */
package app.media;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    /**
     * Single shared instance; the private constructor allows no others.
     */
    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    private TrustAllHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        if (hostname == null || session == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
