// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: whether a message was sent or received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
