// Stand-in for the NERTC SDK (com.netease.lava.nertc.sdk), in-process: link quality of one user (0 unknown, 1 excellent ... 6 down).
package com.netease.lava.nertc.sdk.stats;

public class NERtcNetworkQualityInfo {
    public long userId;
    public int upStatus;
    public int downStatus;
}
