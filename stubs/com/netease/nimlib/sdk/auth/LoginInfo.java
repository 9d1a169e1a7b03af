// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: an IM account and its token.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    /**
     * This server serves one app, so appKey and customClientType change nothing.
     */
    public LoginInfo(String account, String token, String appKey, int customClientType) {
        this(account, token);
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
