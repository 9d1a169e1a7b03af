/*
 * One image entry: its id and url, both strings.
 */
package com.lannelio.woodata.entities.response;

public class MyImageRe {
    public String imageId;
    public String imageUrl;
}
