/*
 * Gift send reply: gift id, icon url, user and anchor gift names and descriptions, int diamond,
 * long integral and a dynamicEffects string.
 */
package com.lannelio.woodata.entities.response;

public class SendGiftRe {
    public long giftId;
    public String iconUrl;
    public String userGiftName;
    public String userGiftDesc;
    public int diamond;
    public long integral;
    public String anchorGiftName;
    public String anchorGiftDesc;
    public String dynamicEffects;
}
