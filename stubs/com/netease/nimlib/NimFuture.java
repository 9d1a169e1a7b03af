// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: a request's result, handed to the callback on the main thread.
package com.netease.nimlib;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public final class NimFuture<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;
    private volatile boolean aborted;

    private NimFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> NimFuture<T> ok(T result) {
        return new NimFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    public static <T> NimFuture<T> fail(int code) {
        return new NimFuture<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        // Outcome fixed at creation, onException never called; the SDK completes requests later
        // and reports thrown errors there.
        NimCore.post(() -> {
            if (aborted) return;
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
