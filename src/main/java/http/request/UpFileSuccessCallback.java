/*
 * Forwards a parsed upload result to an UpFileListener's onSuccess with the stored tag and does
 * nothing when the listener is null. Its accept behaves like UpFileSuccessListener's.
 */
package http.request;

import com.lannelio.woodata.http.callback.UpFileListener;

import io.reactivex.functions.Consumer;

public final class UpFileSuccessCallback implements Consumer {
    public final UpFileListener listener;
    public final String tag;

    public UpFileSuccessCallback(UpFileListener upFileListener, String tag) {
        this.listener = upFileListener;
        this.tag = tag;
    }

    @Override
    public final void accept(Object obj) {
        if (this.listener != null) {
            this.listener.onSuccess(this.tag, obj);
        }
    }
}
