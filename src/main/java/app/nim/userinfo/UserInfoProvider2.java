/*
 * Returns cached user info for an account without waiting. On a miss it returns null and starts a
 * fetch, unless one is already marked in pendingCallbacks. The fetch result reaches queued
 * callbacks through UserInfoFetchCallback.
 */
package app.nim.userinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import shared.app.base.util.AppLogger;

import java.util.ArrayList;
import java.util.Map;

public class UserInfoProvider2 {

    /**
     * 获取用户信息，如果本地无缓存，则触发进行请求
     *
     * @param account 帐号
     * @return 用户资料
     */
    public UserInfo getUserInfo(String account) {
        UserInfoCache cache = UserInfoCache.SingletonHolder.INSTANCE;
        Map<String, NimUserInfo> userInfoMap;
        NimUserInfo user;
        if (!TextUtils.isEmpty(account) && (userInfoMap = cache.userInfoMap) != null) {
            user = userInfoMap.get(account);
        } else {
            // A null or empty account is logged and treated as a miss, and no fetch is started for
            // it.
            AppLogger.log("nim_user_cache", "getUserInfo null, account=" + account + ", account2UserMap=" + cache.userInfoMap);
            user = null;
        }
        if (user == null) {
            // 缓存中没有，且尚未在请求中，则发起请求
            UserInfoCache fetchCache = UserInfoCache.SingletonHolder.INSTANCE;
            if (!TextUtils.isEmpty(account) && !fetchCache.pendingCallbacks.containsKey(account)) {
                ArrayList<RequestCallback<NimUserInfo>> callbacks = new ArrayList<>();
                // The empty list is put before the request, so repeat misses for this account skip
                // fetching until the callback removes the entry.
                fetchCache.pendingCallbacks.put(account, callbacks);
                ArrayList<String> accounts = new ArrayList<>(1);
                accounts.add(account);
                // No direct callback is passed, so results reach only the callbacks queued for
                // this account.
                NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new UserInfoFetchCallback(fetchCache, null, account));
            }
        }
        return user;
    }
}
