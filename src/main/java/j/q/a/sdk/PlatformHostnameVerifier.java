/*
 * Checks HTTPS hostnames by handing each check to the platform default HttpsURLConnection
 * verifier, fetched per call, and offers one shared instance that initHttpClient installs on the
 * OkHttp builder.
 */
package j.q.a.sdk;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 校验名
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {

    public static final PlatformHostnameVerifier INSTANCE = new PlatformHostnameVerifier();

    private PlatformHostnameVerifier(){

    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
