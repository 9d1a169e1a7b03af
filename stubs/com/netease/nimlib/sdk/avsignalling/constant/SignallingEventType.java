// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: kind of signalling event.
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    CLOSE, JOIN, INVITE, CANCEL_INVITE, REJECT, ACCEPT, LEAVE
}
