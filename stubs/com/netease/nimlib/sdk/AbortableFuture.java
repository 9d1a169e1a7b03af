// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: pending result that can be abandoned.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
