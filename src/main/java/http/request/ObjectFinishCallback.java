package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class ObjectFinishCallback implements l.b.n.a {
    public final HttpResponeListener listener;

    public ObjectFinishCallback(HttpResponeListener httpResponeListener) {
        this.listener = httpResponeListener;
    }

    @Override // l.b.n.a
    public final void run() {
        // A null listener is allowed here, and then onFinished is skipped.
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
