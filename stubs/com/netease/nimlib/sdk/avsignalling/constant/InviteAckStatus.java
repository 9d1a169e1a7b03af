// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: answer to an invite.
package com.netease.nimlib.sdk.avsignalling.constant;

public enum InviteAckStatus {
    REJECT, ACCEPT
}
