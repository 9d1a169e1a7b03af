// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: profiles held by the IM server.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.auth.NimServerAccounts;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserService {
    /**
     * Profiles of the accounts that exist; unknown accounts are left out.
     */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            if (NimServerAccounts.exists(account)) result.add(NimCore.userInfo(account));
        }
        return NimFuture.ok(result);
    }

    /**
     * The profiles this client knows: its own and those of the accounts it has conversations with.
     */
    public List<NimUserInfo> getAllUserInfo() {
        List<NimUserInfo> result = new ArrayList<>();
        String me = NimCore.account;
        if (me == null) return result;
        result.add(NimCore.userInfo(me));
        synchronized (NimCore.class) {
            for (RecentContact contact : NimCore.box(me).recents.values()) {
                if (contact.getSessionType() == SessionTypeEnum.P2P && !contact.getContactId().equals(me)) {
                    result.add(NimCore.userInfo(contact.getContactId()));
                }
            }
        }
        return result;
    }
}
