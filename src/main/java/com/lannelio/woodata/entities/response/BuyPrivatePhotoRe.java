/*
 * Purchase reply: stones consumed, score increase and the private photo url.
 */
package com.lannelio.woodata.entities.response;

public class BuyPrivatePhotoRe {
    public int consumedStone;
    public int increasedScore;
    public String privatePhotoUrl;
}
