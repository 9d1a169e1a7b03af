/*
 * Request holder whose aaid is filled from AdIdHelper.getAdId() as each instance is created.
 */
package com.lannelio.woodata.entities.request;

import ads.id.AdIdHelper;

public class CreateOrderReq {
    public String aaid = AdIdHelper.getAdId();
    public String payType;
    public String goodsId;
}
