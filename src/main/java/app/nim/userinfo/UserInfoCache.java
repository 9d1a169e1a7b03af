/*
 * Keeps an in-memory map from account to NimUserInfo, plus a per-account list of callbacks waiting
 * on an in-flight fetch. userInfoObserver feeds pushed user-info changes into updateUserInfos.
 * That method stores each entry, logs the accounts and, when asked to notify, posts them to the
 * ListenerRegistry's handler. One shared instance lives in SingletonHolder, and UserInfoProvider2
 * and UserInfoFetchCallback both work on its maps.
 */
package app.nim.userinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.chat.session.ListenerDispatchTask;
import app.chat.session.ListenerRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoCache {

    public final Map<String, NimUserInfo> userInfoMap = new ConcurrentHashMap();

    /**
     * A present key marks a fetch for that account as in flight; UserInfoFetchCallback removes it
     * when the result arrives.
     */
    public final Map<String, List<RequestCallback<NimUserInfo>>> pendingCallbacks = new ConcurrentHashMap();

    public static class SingletonHolder {
        public static final UserInfoCache INSTANCE = new UserInfoCache();
    }

    public final Observer<List<NimUserInfo>> userInfoObserver = new Observer<List<NimUserInfo>>() {
        public void onEvent(List<NimUserInfo> userInfos) {
            // Null or empty pushes are ignored, so no notification is sent for them.
            if (userInfos != null && !userInfos.isEmpty()) {
                UserInfoCache.this.updateUserInfos(userInfos, true);
            }
        }
    };

    /**
     * 将给定用户资料列表加入缓存，并通知用户资料发生变化
     *
     * @param accounts 用户资料列表
     * @param updated 是否通知用户资料发生变化
     */
    public final void updateUserInfos(List<NimUserInfo> accounts, boolean updated) {
        if (accounts != null && !accounts.isEmpty()) {
            Iterator<NimUserInfo> iterator = accounts.iterator();
            while (iterator.hasNext()) {
                UserInfo account = (UserInfo)iterator.next();
                // Keyed by account, so a later entry for the same account replaces the earlier
                // one.
                this.userInfoMap.put(account.getAccount(), (NimUserInfo)account);
            }

            List<String> accountList;
            if (accounts.isEmpty()) {
                accountList = null;
            } else {
                // Collects the accounts in input order with duplicates kept, e.g. entries for a
                // and b give ["a", "b"].
                ArrayList<String> names = new ArrayList<>(accounts.size());
                for (NimUserInfo info : accounts) {
                    names.add(info.getAccount());
                }
                accountList = names;
            }
            CacheManager.log(accountList, "on userInfo changed", "nim_user_cache");
            if (updated && !accountList.isEmpty()) {
                // The registry is created lazily with the shared context the first time a change
                // must be dispatched.
                if (NimGlobals.sessionHelper == null) {
                    NimGlobals.sessionHelper = new ListenerRegistry(NimGlobals.context);
                }
                ListenerRegistry registry = NimGlobals.sessionHelper;
                // 在注册表的 Handler 上分发变化的帐号
                synchronized (registry) {
                    // Dispatch runs later on the handler's thread, so listeners are not called
                    // within this method.
                    registry.handler.post(new ListenerDispatchTask(registry, accountList));
                }
            }

        }
    }
}
