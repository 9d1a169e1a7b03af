package app.nim.userinfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

/**
 * Keeps the profile cache in step with profile changes the SDK reports.
 */
public class NimObservers {

    public static void register(boolean register) {
        NIMClient.getService(UserServiceObserve.class)
                .observeUserInfoUpdate(UserInfoCache.SingletonHolder.INSTANCE.userInfoObserver, register);
    }
}
