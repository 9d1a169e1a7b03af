// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: online status of the client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID("invalid"), UNLOGIN("not logged in"), NET_BROKEN("network broken"), CONNECTING("connecting"),
    LOGINING("logging in"), SYNCING("syncing"), LOGINED("logged in"), KICKOUT("kicked out"),
    FORBIDDEN("forbidden"), PWD_ERROR("wrong account or token"), DATA_UPGRADE("data upgrade");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public boolean wontAutoLogin() {
        // The SDK also counts KICK_BY_OTHER_CLIENT and VER_ERROR, codes this stub lacks.
        return this == KICKOUT || this == FORBIDDEN || this == PWD_ERROR;
    }

    public String getDesc() {
        return desc;
    }
}
