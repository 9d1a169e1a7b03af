// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: result of an SDK request, called on the main thread.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
