// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: an account left a call channel.
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

public class UserLeaveEvent extends ChannelCommonEvent {
    private final MemberInfo memberInfo;

    public UserLeaveEvent(ChannelBaseInfo channel, MemberInfo memberInfo, String customInfo) {
        super(channel, memberInfo.getAccountId(), customInfo, SignallingEventType.LEAVE);
        this.memberInfo = memberInfo;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }
}
