// Stand-in for the NERTC SDK (com.netease.lava.nertc.sdk), in-process: engine parameters set before init.
package com.netease.lava.nertc.sdk;

public class NERtcParameters {
}
