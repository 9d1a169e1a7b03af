/*
 * Forwards a parsed single-object response to the listener's onSuccess under the stored tag and
 * skips a null listener. postJson uses it as the success consumer, with the request path as the
 * tag.
 */
package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.functions.Consumer;

public final class SuccessCallback implements Consumer {
    public final HttpResponeListener listener;
    public final String tag;

    public SuccessCallback(HttpResponeListener httpResponeListener, String tag) {
        this.listener = httpResponeListener;
        this.tag = tag;
    }

    @Override
    public final void accept(Object obj) {
        if (this.listener != null) {
            this.listener.onSuccess(this.tag, obj);
        }
    }
}
