// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: transfer state of a message's attached file.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail, cancel
}
