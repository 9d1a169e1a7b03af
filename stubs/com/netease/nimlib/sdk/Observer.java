// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: observer of SDK events, called on the main thread.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
