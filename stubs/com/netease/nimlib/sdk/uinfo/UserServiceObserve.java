// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: observers of profile changes.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        NimCore.observe(NimCore.USER_INFO, observer, register);
    }
}
