/*
 * Delivers a parsed list to the listener's onSuccess under the stored tag, which postJsonList sets
 * to the request path.
 */
package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListSuccessCallback implements Consumer {
    public final HttpResponeListener listener;
    public final String tag;

    public ListSuccessCallback(HttpResponeListener httpResponeListener, String tag) {
        this.listener = httpResponeListener;
        this.tag = tag;
    }

    @Override
    public final void accept(Object obj) {
        // The cast runs before the null check, so a value that is not a List throws
        // ClassCastException even when there is no listener.
        List list = (List) obj;
        if (this.listener != null) {
            this.listener.onSuccess(this.tag, list);
        }
    }
}
