// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: an invite withdrawn by the inviter.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class CanceledInviteEvent extends ChannelCommonEvent {
    private final String toAccountId;
    private final String requestId;

    public CanceledInviteEvent(ChannelBaseInfo channel, String fromAccountId, String toAccountId, String requestId, String customInfo) {
        super(channel, fromAccountId, customInfo, SignallingEventType.CANCEL_INVITE);
        this.toAccountId = toAccountId;
        this.requestId = requestId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getRequestId() {
        return requestId;
    }
}
