/*
 * Request body of two ints, a message type and a subtype, set by the constructor.
 */
package com.lannelio.woodata.entities.request;

public class DelFreeChatNumberReq {
    public int msgType;
    public int subType;

    public DelFreeChatNumberReq(int msgType, int subType) {
        this.msgType = msgType;
        this.subType = subType;
    }
}
