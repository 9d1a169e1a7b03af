/*
 * A request callback that discards the outcome: success, failure codes and exceptions all return
 * without action, and the constructor does not keep its activity.
 */
package app.user.info;

import com.netease.nimlib.sdk.RequestCallback;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;

public class VoidRequestCallback implements RequestCallback<Void> {

    public VoidRequestCallback(ItInfoActivity activity) {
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
