/*
 * Calls the listener's onFinished when run and ignores a null listener. postJsonList attaches it
 * with doFinally, so it runs once the list request ends or is disposed.
 */
package http.request;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.functions.Action;

public final class ListFinishCallback implements Action {
    public final HttpResponeListener listener;

    public ListFinishCallback(HttpResponeListener httpResponeListener) {
        this.listener = httpResponeListener;
    }

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
