// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: direction of a history query from its anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
