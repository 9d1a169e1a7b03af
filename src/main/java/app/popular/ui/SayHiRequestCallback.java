/*
 * Completion callback for each hi IM message sent to a banner user; it takes no action on any
 * result.
 */
package app.popular.ui;

import com.netease.nimlib.sdk.RequestCallback;

public class SayHiRequestCallback implements RequestCallback<Void> {
    public SayHiRequestCallback(final PopularFragment fragment) {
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
