// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: names one invite: the channel, the other account and the request id.
package com.netease.nimlib.sdk.avsignalling.builder;

import java.io.Serializable;

public class InviteParamBuilder implements Serializable {
    private final String channelId;
    private final String account;
    private final String requestId;
    private String customInfo;
    private boolean offlineEnabled;

    /**
     * account is the invitee when inviting or cancelling, and the inviter when accepting or rejecting.
     */
    public InviteParamBuilder(String channelId, String account, String requestId) {
        this.channelId = channelId;
        this.account = account;
        this.requestId = requestId;
    }

    public InviteParamBuilder customInfo(String customInfo) {
        this.customInfo = customInfo;
        return this;
    }

    public InviteParamBuilder offlineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAccount() {
        return account;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }
}
