/*
 * Sends a language code and a text as a JSON body to the /translate path through the shared
 * MatchRequester client, then reports the translated string or a failure message to the caller's
 * listener. One instance is shared through getInstance, and each call builds its own request map
 * and callback, so no state carries over from one call to the next.
 */
package http.request.transform;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;
import java.util.Map;

import http.request.MatchRequester;
import http.request.transform.listener.TransformListener;

/**
 * Translates a chat text into a language through the backend.
 */
public class TransformUtil {
    public static final String PATH = "/translate";

    private static final TransformUtil INSTANCE = new TransformUtil();

    public static TransformUtil getInstance() {
        return INSTANCE;
    }

    public void transform(String lang, String text, TransformListener listener) {
        Map<String, Object> req = new HashMap<>();
        req.put("lang", lang);
        req.put("text", text);
        // The response body is read as a plain String, and the tag passed to both callbacks is not
        // used.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple(PATH, req, String.class, new HttpResponeListenerImpl<String>() {
            @Override
            public void onSuccess(String tag, String translated) {
                listener.onTransformDone(translated);
            }

            @Override
            public void onFailure(String tag, int code, Throwable error) {
                // The failure text is the error's message when there is an error, otherwise the
                // response code as text, for example "500".
                listener.onTransformFailed(error != null ? error.getMessage() : String.valueOf(code));
            }
        });
    }
}
