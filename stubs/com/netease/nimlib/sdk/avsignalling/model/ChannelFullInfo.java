// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: a call channel with its members.
package com.netease.nimlib.sdk.avsignalling.model;

import java.util.List;

public class ChannelFullInfo extends ChannelBaseInfo {
    private final ChannelBaseInfo base;
    private final List<MemberInfo> members;

    public ChannelFullInfo(ChannelBaseInfo base, List<MemberInfo> members) {
        super(base.getChannelId(), base.getChannelName(), base.getType(), base.getChannelExt(), base.getCreatorAccountId(), base.getCreateTimestamp());
        this.base = base;
        this.members = members;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return base;
    }

    public List<MemberInfo> getMembers() {
        return members;
    }
}
