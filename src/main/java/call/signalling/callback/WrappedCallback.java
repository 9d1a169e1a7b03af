/*
 * Adapts a RequestCallbackWrapper result into a plain RequestCallback. On code 200 it clears the
 * call's IM channel id and reports success; otherwise it reports failure with the code.
 */
package call.signalling.callback;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;

public class WrappedCallback extends RequestCallbackWrapper {

    public final NERTCVideoCallImpl callImpl;
    public final RequestCallback callback;

    public WrappedCallback(NERTCVideoCallImpl callImpl, RequestCallback callback) {
        this.callImpl = callImpl;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object result, Throwable exception) {
        Void v = (Void) result;
        if (code == 200) {
            // The id is cleared even when callback is null, so it is dropped whenever the request
            // succeeds.
            callImpl.imChannelId = null;
            if (callback != null) {
                callback.onSuccess(v);
            }
        } else {
            if (callback != null) {
                // The exception argument is ignored; only the code reaches the caller.
                callback.onFailed(code);
            }
        }
    }
}
