// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: decides which received messages the client drops.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public interface IMMessageFilter extends Serializable {
    /**
     * True drops the message: it is not stored, not counted as unread and not passed to observers.
     */
    boolean shouldIgnore(IMMessage message);
}
