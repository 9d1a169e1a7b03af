// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: content of a non-text message; toJson gives the body that is sent.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
