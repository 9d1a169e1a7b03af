// Stand-in for the NERTC SDK (com.netease.lava.nertc.sdk), in-process: the engine with its extra controls; getInstance is this process's engine, new NERtcEx() a second device.
package com.netease.lava.nertc.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;

public class NERtcEx extends NERtc {
    private static NERtcEx instance;
    private NERtcStatsObserver statsObserver;

    public static synchronized NERtcEx getInstance() {
        if (instance == null) instance = new NERtcEx();
        return instance;
    }

    public int switchCamera() {
        videoConfig.frontCamera = !videoConfig.frontCamera;
        showLocal();
        return 0;
    }

    public void setStatsObserver(NERtcStatsObserver observer) {
        statsObserver = observer;
    }

    /**
     * Users in the same process share a perfect link, so their quality is reported as excellent (1).
     */
    @Override
    protected void hear(NERtc other) {
        super.hear(other);
        NERtcStatsObserver observer = statsObserver;
        if (observer == null) return;
        NERtcNetworkQualityInfo info = new NERtcNetworkQualityInfo();
        info.userId = other.uid;
        info.upStatus = 1;
        info.downStatus = 1;
        new Handler(Looper.getMainLooper()).post(() -> observer.onNetworkQuality(new NERtcNetworkQualityInfo[]{info}));
    }
}
