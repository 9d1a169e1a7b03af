/*
 * One call price entry, a type and its int cost, as listed in UserBean.priceItems.
 */
package com.lannelio.woodata.entities.response;

public class CallPrice {
    public String type;
    public int cost;
}
