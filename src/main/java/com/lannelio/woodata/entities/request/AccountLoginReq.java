/*
 * Login request body of account and password, plus an aaid read from AdIdHelper.getAdId() as each
 * instance is created.
 */
package com.lannelio.woodata.entities.request;

import ads.id.AdIdHelper;

public class AccountLoginReq {
    public String account;
    public String password;
    public String aaid = AdIdHelper.getAdId();

    public AccountLoginReq(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
