package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class MatchStartCallback implements l.b.n.e {
    public final HttpResponeListener listener;
    public final String tag;

    public MatchStartCallback(HttpResponeListener httpResponeListener, String str) {
        this.listener = httpResponeListener;
        this.tag = str;
    }

    @Override // l.b.n.e
    public final void accept(Object obj) {
        // The emitted item is ignored and only the tag reaches onStart; null listener skips.
        if (this.listener != null) {
            this.listener.onStart(this.tag);
        }
    }
}
