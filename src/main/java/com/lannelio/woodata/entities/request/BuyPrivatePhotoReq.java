/*
 * Request body to buy a private photo: a long photo id, an account and a uuid string.
 */
package com.lannelio.woodata.entities.request;

public class BuyPrivatePhotoReq {
    public long photoId;
    public String account;
    public String uuid;

    public BuyPrivatePhotoReq(long photoId, String account, String uuid) {
        this.photoId = photoId;
        this.account = account;
        this.uuid = uuid;
    }
}
