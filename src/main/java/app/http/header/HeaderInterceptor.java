/*
 * Adds the configured User-Agent and a lang header, holding the default locale's language code, to
 * every outgoing request.
 */
package app.http.header;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String HEAD_KEY_USER_AGENT = "User-Agent";
    private static final String HEAD_KEY_LANGUAGE = "lang";

    public final String userAgent;

    public HeaderInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing User-Agent, while addHeader() appends, so a request that
        // already has lang ends up with two values. An English default locale sends "en".
        Request request = chain.request()
                .newBuilder()
                .header(HEAD_KEY_USER_AGENT, userAgent)
                .addHeader(HEAD_KEY_LANGUAGE, Locale.getDefault().getLanguage())
                .build();

        return chain.proceed(request);
    }
}
