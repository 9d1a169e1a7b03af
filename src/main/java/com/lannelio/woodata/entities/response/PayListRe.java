/*
 * Payment option holder with id, type and icon, plus three constant type strings.
 */
package com.lannelio.woodata.entities.response;

public class PayListRe {
    public static final String CODE_TYPE = "codapay";
    public static final String GOOGLE_TYPE = "googlepay";
    public static final String PAY_MAX_TYPE = "payermax";

    public long id;
    public String type;
    public String icon;
}
