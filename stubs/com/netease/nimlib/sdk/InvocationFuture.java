// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: pending result of a request.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
