/*
 * Completion callback for the single hi IM message sent after a hello succeeds; it takes no action
 * on success, failure or exception.
 */
package app.popular.ui;

import com.netease.nimlib.sdk.RequestCallback;

public class HiRequestCallback implements RequestCallback<Void> {
    public HiRequestCallback(final PopularFragment fragment) {

    }

    @Override
    public void onSuccess(Void aVoid) {
    }

    @Override
    public void onFailed(int i) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
