/*
 * Request body naming an account id and a type string, both set by the constructor.
 */
package com.lannelio.woodata.entities.request;

public class AllowCallReq {
    public String accountId;
    public String type;

    public AllowCallReq(String accountId, String type) {
        this.accountId = accountId;
        this.type = type;
    }
}
