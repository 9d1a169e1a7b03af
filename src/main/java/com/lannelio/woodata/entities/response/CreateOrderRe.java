/*
 * Order reply holding the goods id and the new order id.
 */
package com.lannelio.woodata.entities.response;

public class CreateOrderRe {
    public String goodsId;
    public String orderId;
}
