package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class SuccessCallback implements l.b.n.e {
    public final HttpResponeListener listener;
    public final String tag;

    public SuccessCallback(HttpResponeListener httpResponeListener, String str) {
        this.listener = httpResponeListener;
        this.tag = str;
    }

    @Override // l.b.n.e
    public final void accept(Object obj) {
        // Passes the emitted object unchanged with the path as tag; null listener drops it.
        if (this.listener != null) {
            this.listener.onSuccess(this.tag, obj);
        }
    }
}
