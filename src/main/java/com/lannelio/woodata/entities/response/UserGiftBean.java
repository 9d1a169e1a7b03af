/*
 * One gift row: icon, name, count and int price.
 */
package com.lannelio.woodata.entities.response;

public class UserGiftBean {
    public String giftIcon;
    public String giftName;
    public int giftNumber;
    public int giftPrice;
}
