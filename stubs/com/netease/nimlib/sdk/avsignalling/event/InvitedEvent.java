// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: an invite to a call channel.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

public class InvitedEvent extends ChannelCommonEvent {
    private final String toAccountId;
    private final String requestId;

    public InvitedEvent(ChannelBaseInfo channel, String fromAccountId, String toAccountId, String requestId, String customInfo) {
        super(channel, fromAccountId, customInfo, SignallingEventType.INVITE);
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
