/*
 * Request body of a user string id and a language string.
 */
package com.lannelio.woodata.entities.request;

public class ItGiftReq {
    public String userStringId;
    public String lang;
}
