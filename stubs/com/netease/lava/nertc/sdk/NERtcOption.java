// Stand-in for the NERTC SDK (com.netease.lava.nertc.sdk), in-process: extra engine options given to init.
package com.netease.lava.nertc.sdk;

public class NERtcOption {
}
