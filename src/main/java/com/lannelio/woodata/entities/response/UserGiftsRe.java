/*
 * Gift summary: a list of UserGiftBean rows and an int gift type count.
 */
package com.lannelio.woodata.entities.response;

import java.util.List;

public class UserGiftsRe {
    public List<UserGiftBean> detail;
    public int giftTypeNumber;
}
