package app.nim.userinfo;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import app.chat.audio.ExecutorHolder;

import java.util.List;

/**
 * Builds the profile cache of the logged-in account from the profiles the SDK already holds.
 */
public class CacheManager {

    public static void buildCache() {
        UserInfoCache cache = UserInfoCache.SingletonHolder.INSTANCE;
        cache.userInfoMap.clear();
        cache.updateUserInfos(NIMClient.getService(UserService.class).getAllUserInfo(), false);
    }

    /**
     * Builds on the background executor and marks the main process ready when done.
     */
    public static void buildCacheAsync() {
        ExecutorHolder.getInstance().executor.execute(() -> {
            buildCache();
            NimGlobals.mainProcessReady = true;
        });
    }

    public static void log(List<String> accounts, String event, String tag) {
        Log.i(tag, event + ", accounts=" + accounts);
    }
}
