// Stand-in for the NERTC SDK (com.netease.lava.nertc.sdk), in-process: receiver of the engine's statistics.
package com.netease.lava.nertc.sdk.stats;

public interface NERtcStatsObserver {
    void onNetworkQuality(NERtcNetworkQualityInfo[] stats);
}
