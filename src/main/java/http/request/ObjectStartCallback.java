/*
 * Calls onStart with the stored tag whenever accept runs, ignoring the received value and a null
 * listener. postJson attaches it with doOnSubscribe, passing the request path as the tag.
 */
package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.functions.Consumer;

public final class ObjectStartCallback implements Consumer {
    public final HttpResponeListener listener;
    public final String tag;

    public ObjectStartCallback(HttpResponeListener httpResponeListener, String tag) {
        this.listener = httpResponeListener;
        this.tag = tag;
    }

    @Override
    public final void accept(Object obj) {
        if (this.listener != null) {
            this.listener.onStart(this.tag);
        }
    }
}
