/*
 * Request body holding only a type string, set by the constructor.
 */
package com.lannelio.woodata.entities.request;

public class ClientMatchReq {
    public String type;

    public ClientMatchReq(String type) {
        this.type = type;
    }
}
