/*
 * Reply with diamonds consumed, a talk number and two flags held as strings.
 */
package com.lannelio.woodata.entities.response;

public class DelFreeChatNumberRe {
    public int consumeDiamonds;
    public int talkNumber;
    public String isRecharged;
    public String isSend;
}
