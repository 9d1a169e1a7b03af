/*
 * Gift list request body: a language string and an int gift type.
 */
package com.lannelio.woodata.entities.request;

public class GiftsReq {
    public String lang;
    public int giftType;

    public GiftsReq(String lang, int giftType) {
        this.lang = lang;
        this.giftType = giftType;
    }
}
