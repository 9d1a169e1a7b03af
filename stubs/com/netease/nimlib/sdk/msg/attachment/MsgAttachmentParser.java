// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: turns a received custom message body back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String json);
}
