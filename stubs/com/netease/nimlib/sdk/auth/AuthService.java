// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: login and logout of the client.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimFuture;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

    /**
     * Succeeds only with the token the server holds for the account; a login replaces the account logged in before.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        NimCore.setStatus(StatusCode.LOGINING);
        if (info == null || !NimServerAccounts.check(info.getAccount(), info.getToken())) {
            NimCore.logout(StatusCode.PWD_ERROR);
            return NimFuture.fail(ResponseCode.RES_EUIDPASS);
        }
        NimCore.login(info.getAccount());
        return NimFuture.ok(info);
    }

    public void logout() {
        NimCore.logout(StatusCode.UNLOGIN);
    }
}
