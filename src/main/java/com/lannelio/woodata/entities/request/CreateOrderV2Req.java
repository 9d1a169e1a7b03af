/*
 * Order request body: goods id as a string, pay type id as a long, and an aaid the caller passes
 * in.
 */
package com.lannelio.woodata.entities.request;

public class CreateOrderV2Req {
    public String goodsId;
    public long payTypeId;
    public String aaid;

    public CreateOrderV2Req(String goodsId, long payTypeId, String aaid) {
        this.goodsId = goodsId;
        this.payTypeId = payTypeId;
        this.aaid = aaid;
    }
}
