/*
 * One image entry holding only a thumbnail url.
 */
package com.lannelio.woodata.entities.response;

public class OtherImageRe {
    public String thumbUrl;
}
