/*
 * Receives the send result of the greeting text sent from SayHiObserver. Success, failure and
 * exception are all ignored, and the user is not told.
 */
package app.follow.ui;

import com.netease.nimlib.sdk.RequestCallback;

public class MessageSendCallback implements RequestCallback<Void> {
    public MessageSendCallback(ChatFragment fragment) {
    }

    @Override
    public void onSuccess(Void aVoid) {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable throwable) {

    }

}
