package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class FinishCallback implements l.b.n.a {
    public final HttpResponeListener listener;

    public FinishCallback(HttpResponeListener httpResponeListener) {
        this.listener = httpResponeListener;
    }

    @Override // l.b.n.a
    public final void run() {
        // A null listener is allowed and simply skips onFinished.
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
