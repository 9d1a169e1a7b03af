/*
 * Request body holding the user string id for a private photo config lookup.
 */
package com.lannelio.woodata.entities.request;

public class PrivatePhotoConfigReq {
    public String userStringId;

    public PrivatePhotoConfigReq(String userStringId) {
        this.userStringId = userStringId;
    }
}
