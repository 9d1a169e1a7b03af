// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: observers of the client's login state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class AuthServiceObserver {

    /**
     * A new observer also hears the present status at once.
     */
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCore.observe(NimCore.ONLINE_STATUS, observer, register);
        if (register) {
            NimCore.emitTo(observer, NimCore.status);
        }
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        NimCore.observe(NimCore.LOGIN_SYNC, observer, register);
    }
}
