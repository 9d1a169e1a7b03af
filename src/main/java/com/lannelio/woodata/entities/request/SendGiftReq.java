/*
 * Gift request body; giftId is a boxed Long, so it can hold null.
 */
package com.lannelio.woodata.entities.request;

public class SendGiftReq {
    public String userStringId;
    public Long giftId;

    public SendGiftReq(String userStringId, Long giftId) {
        this.userStringId = userStringId;
        this.giftId = giftId;
    }
}
