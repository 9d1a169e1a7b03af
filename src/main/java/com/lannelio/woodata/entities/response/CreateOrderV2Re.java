/*
 * Response holder of an order id, 0 until set, and a payment URL.
 */
package com.lannelio.woodata.entities.response;

public class CreateOrderV2Re {

    public long orderId;
    public String paymentUrl;

}
