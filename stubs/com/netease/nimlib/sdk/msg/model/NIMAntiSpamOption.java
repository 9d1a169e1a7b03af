// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: per-message anti-spam switch.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
}
