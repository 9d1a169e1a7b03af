/*
 * Adapts a listener to an RxJava Action that calls onFinished, doing nothing when the listener is
 * null. MatchRequester attaches it with doFinally, so it runs after success, error or disposal.
 */
package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.functions.Action;

public final class FinishCallback implements Action {
    public final HttpResponeListener listener;

    public FinishCallback(HttpResponeListener httpResponeListener) {
        this.listener = httpResponeListener;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
