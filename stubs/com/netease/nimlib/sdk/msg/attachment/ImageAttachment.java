// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: a picture file attached to a message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class ImageAttachment extends FileAttachment {
    public ImageAttachment(File file, String displayName) {
        super(file, displayName);
    }
}
