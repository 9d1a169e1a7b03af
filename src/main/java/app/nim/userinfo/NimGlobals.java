/*
 * Holds process-wide static state shared by the login callback, the init observer, the cache and
 * the provider: the current account, the readiness flag, user-info sources, options and
 * customizations.
 */
package app.nim.userinfo;

import android.content.Context;

import com.lannelio.woochat.chat.http.RecentCustomization;
import com.lannelio.woochat.chat.http.SessionCustomization;

import app.avatar.AvatarHost;
import app.chat.session.ChatOptions;
import app.chat.session.ListenerRegistry;
import app.push.PushStub;

public final class NimGlobals {

    public static Context context;

    public static ChatOptions uikitOptions;

    public static PushStub accountCustomization;

    /**
     * 会话列表定制
     */
    public static RecentCustomization recentCustomization;

    /**
     * 聊天界面定制
     */
    public static SessionCustomization sessionCustomization;

    public static UserInfoProvider2 userInfoProvider;

    /**
     * Created lazily by UserInfoCache.updateUserInfos the first time changes are dispatched.
     */
    public static ListenerRegistry sessionHelper;

    public static String currentAccount;

    /**
     * Set true by the login callback, and by the init observer's synchronous branch once the cache
     * is built.
     */
    public static boolean mainProcessReady = false;

    public static AvatarHost userInfoSource;
}
