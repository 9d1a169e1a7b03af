// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: one account in a call channel, with its RTC uid.
package com.netease.nimlib.sdk.avsignalling.model;

import java.io.Serializable;

public class MemberInfo implements Serializable {
    private final String channelId;
    private final String accountId;
    private final long uid;
    private final long joinTime;

    public MemberInfo(String channelId, String accountId, long uid, long joinTime) {
        this.channelId = channelId;
        this.accountId = accountId;
        this.uid = uid;
        this.joinTime = joinTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAccountId() {
        return accountId;
    }

    public long getUid() {
        return uid;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
