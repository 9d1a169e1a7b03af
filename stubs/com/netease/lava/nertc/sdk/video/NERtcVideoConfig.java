// Stand-in for the NERTC SDK (com.netease.lava.nertc.sdk), in-process: local video settings.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    public boolean frontCamera = true;
}
