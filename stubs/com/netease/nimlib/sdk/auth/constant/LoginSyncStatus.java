// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: progress of the data sync after login.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
