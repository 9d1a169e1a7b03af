/*
 * Gift entry: boxed Long id, image, name and int price.
 */
package com.lannelio.woodata.entities.response;

public class GiftRe {
    public Long id;
    public String image;
    public String name;
    public int price;
}
