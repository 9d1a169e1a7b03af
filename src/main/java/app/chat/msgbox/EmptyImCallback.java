/*
 * Request callback that ignores every outcome: success, failure codes and exceptions are all
 * dropped, and the constructor stores nothing.
 */
package app.chat.msgbox;

import com.netease.nimlib.sdk.RequestCallback;

public class EmptyImCallback implements RequestCallback<Void> {
    public EmptyImCallback(VideoListFragment fragment) {
    }

    @Override
    public void onSuccess(Void param) {
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
