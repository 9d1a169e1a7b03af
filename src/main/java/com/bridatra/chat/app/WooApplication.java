/*
 * Starts the app process. It reads the test-server and debug flags from resources, then sets up
 * logging, toasts, crash handling, token-error routing, the HTTP client, ad ID, referral and
 * analytics tracking. It also registers several activity-lifecycle observers, each told which
 * screens to skip. onCreate runs these steps in a fixed order and ends with initImSdk, which
 * starts the NIM client with any saved login; the push handler and UI kit start only in the main
 * process. getLoginInfo is static and builds credentials purely from values stored in
 * KeyValueData.
 */
package com.bridatra.chat.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lzf.easyfloat.EasyFloat;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.login.CompleteUserInfoActivity;
import com.bridatra.chat.ui.login.LoginActivity;
import com.bridatra.chat.ui.login.SetAvatarActivity;
import com.bridatra.chat.ui.login_index.LoginIndexActivity;
import com.bridatra.chat.ui.one_register.OneRegisterActivity;
import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.vip.VipActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.bridatra.chat.ui.welcome.WelcomeActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.ui.ChattingFloatView;
import com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woochat.g2.ui.ui.VideoStrategyActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.http.callback.OnTokenErrorListener;
import com.lannelio.woodata.local.KeyValueData;

import androidx.multidex.MultiDex;

import io.branch.referral.Branch;

import org.greenrobot.eventbus.EventBus;

import shared.app.base.util.AppContextHolder;
import shared.app.base.util.AppLogger;
import shared.app.base.util.CrashHandler;
import shared.app.base.util.ToastUtil;
import app.call.CallTracker;
import app.call.NotificationHelper;
import app.chat.audio.AudioContextHolder;
import app.chat.audio.ChatNotifier;
import app.chat.session.ChatOptions;
import ads.id.AdIdHelper;
import http.request.AppConfig;
import app.http.token.TokenErrorHandler;
import shared.app.data.sdk.SdkManager;
import app.media.ActivityStack;
import app.media.Navigator;
import app.media.VideoCacheManager;
import shared.im.kit.core.ChatConstants;
import j.q.a.sdk.ImNotificationManager;
import j.q.a.sdk.NimSdkInitializer;
import app.push.PushHandler;
import app.push.PushStub;
import app.session2.AnalyticsTracker;
import app.session2.UserAgentHelper;
import shared.tracking.ReferrerTracker;

public class WooApplication extends Application {

    /**
     * Assigned at the start of onCreate, so code reached from later setup steps can use it; null
     * before that.
     */
    public static WooApplication instance;

    /**
     * Read from R.bool.use_test_server in onCreate and passed to AppConfig.setAccepted; getOptions
     * also uses it to pick the NIM app key, so it must be read before initImSdk runs.
     */
    public boolean useTestServer = false;

    /**
     * Read from R.bool.is_debug; it turns on AppLogger debug output and Branch logging.
     */
    public boolean isDebug = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here lets classes in
        // secondary dex files load before any setup code touches them.
        MultiDex.install(this);
    }

    /**
     * Has no overrides, so it compiles only because NavigationListener declares no abstract
     * methods; onCreate hands it to Navigator.
     */
    public Navigator.NavigationListener loginListener = new Navigator.NavigationListener() {
    };

    /**
     * TokenErrorHandler calls this on an HTTP token error, and it forwards the error as a
     * TokenErrorEvent on the default EventBus, so subscribers react without depending on the HTTP
     * layer.
     */
    public OnTokenErrorListener tokenErrorListener = () -> EventBus.getDefault().post(new TokenErrorEvent());

    static {
        //設置全局的Header建造器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Called once for each new refresh layout and returns a new header each time, since
            // one view cannot be attached to two parents.
            return new MaterialHeader(context);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);

        // Set before the helpers below, which run after it and may read the shared context.
        AppContextHolder.context = getApplicationContext();
        useTestServer = getResources().getBoolean(R.bool.use_test_server);
        isDebug = getResources().getBoolean(R.bool.is_debug);

        AppLogger.getInstance().setDebug(isDebug);
        AppConfig.setAccepted(useTestServer);
        ToastUtil.getInstance().init(this);
        CrashHandler.getInstance().init(this);

        // Registered before the HTTP client and SDKs start, so token errors from their first
        // requests are already routed.
        TokenErrorHandler.getInstance().setTokenErrorListener(tokenErrorListener);
        NimSdkInitializer.initHttpClient(this, UserAgentHelper.getUserAgent(this));
        SdkManager.getInstance().init(this);

        AdIdHelper.requestAdIdAsync(getApplicationContext());

        // From here on each observer receives callbacks for every activity, including the first
        // one started.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        registerActivityLifecycleCallbacks(ChatNotifier.getInstance());
        registerActivityLifecycleCallbacks(CallTracker.getInstance());

        registerActivityLifecycleCallbacks(CallServiceInstance.getInstance());
        // Notification taps open WelcomeActivity. ChatNotifier skips the twelve listed screens:
        // the P2P chat, web, purchase, call, and login or registration screens.
        ChatNotifier.getInstance().init(this);
        ChatNotifier.getInstance().setTargetClass(WelcomeActivity.class);
        ChatNotifier.getInstance().ignoreActivity(P2PMessageActivity.class);

        ChatNotifier.getInstance().ignoreActivity(HtmlActivity.class);
        ChatNotifier.getInstance().ignoreActivity(DiamondActivity.class);
        ChatNotifier.getInstance().ignoreActivity(VipActivity.class);
        ChatNotifier.getInstance().ignoreActivity(VideoStrategyActivity.class);
        ChatNotifier.getInstance().ignoreActivity(NERTCVideoCallActivity.class);
        ChatNotifier.getInstance().ignoreActivity(NERTCAudioCallActivity.class);
        ChatNotifier.getInstance().ignoreActivity(LoginIndexActivity.class);
        ChatNotifier.getInstance().ignoreActivity(LoginActivity.class);
        ChatNotifier.getInstance().ignoreActivity(OneRegisterActivity.class);
        ChatNotifier.getInstance().ignoreActivity(SetAvatarActivity.class);
        ChatNotifier.getInstance().ignoreActivity(CompleteUserInfoActivity.class);


        // CallTracker and CallServiceInstance skip the same eleven screens as ChatNotifier,
        // leaving out only P2PMessageActivity; a new login or call screen must be added to all
        // three lists to behave the same way.
        CallTracker.getInstance().ignoreActivity(HtmlActivity.class);
        CallTracker.getInstance().ignoreActivity(DiamondActivity.class);
        CallTracker.getInstance().ignoreActivity(VipActivity.class);
        CallTracker.getInstance().ignoreActivity(VideoStrategyActivity.class);
        CallTracker.getInstance().ignoreActivity(NERTCVideoCallActivity.class);
        CallTracker.getInstance().ignoreActivity(NERTCAudioCallActivity.class);
        CallTracker.getInstance().ignoreActivity(LoginIndexActivity.class);
        CallTracker.getInstance().ignoreActivity(LoginActivity.class);
        CallTracker.getInstance().ignoreActivity(OneRegisterActivity.class);
        CallTracker.getInstance().ignoreActivity(SetAvatarActivity.class);
        CallTracker.getInstance().ignoreActivity(CompleteUserInfoActivity.class);

        CallServiceInstance.getInstance().ignoreActivity(HtmlActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(DiamondActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(VipActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(VideoStrategyActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(NERTCVideoCallActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(NERTCAudioCallActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(LoginIndexActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(LoginActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(OneRegisterActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(SetAvatarActivity.class);
        CallServiceInstance.getInstance().ignoreActivity(CompleteUserInfoActivity.class);


        registerActivityLifecycleCallbacks(ChattingFloatView.getInstance());
        ChattingFloatView.getInstance().setContext(this);
        // The floating chat view is hidden on the welcome screen and the login or registration
        // screens.
        ChattingFloatView.getInstance().addNoShowActicity(WelcomeActivity.class, LoginIndexActivity.class, LoginActivity.class, OneRegisterActivity.class);
        VideoCacheManager.getInstance().initialize(this);

        NotificationHelper.getInstance().init(this);
        NotificationHelper.getInstance().setTargetActivity(WelcomeActivity.class);
        Navigator.getInstance().setTargetClass(WelcomeActivity.class);

        Navigator.getInstance().setListener(loginListener);

        // Branch logging is enabled before getAutoInstance creates the Branch session, and only in
        // debug builds.
        if (isDebug) {
            Branch.enableLogging();
        }

        ReferrerTracker.init(getApplicationContext());
        Branch.getAutoInstance(this);

        AnalyticsTracker.getInstance().init(this);

        // Runs last, after the context holder, HTTP client and lifecycle observers are in place.
        initImSdk();
    }

    /**
     * Puts the SDK storage directory into the options' title field: ChatConstants' storage path
     * with "/app" appended, for example "<path>/app". NimSdkInitializer.init then receives these
     * options.
     */
    public final ChatOptions createStorageConfig() {
        ChatOptions options = new ChatOptions();
        String sdkPath = ChatConstants.getStoragePath(this) + "/" + "app";
        options.title = sdkPath;
        return options;
    }

    /**
     * Called only from the main-process branch of initImSdk. The options are passed to init first,
     * then customizations are registered, then PushStub is set as the user provider.
     */
    public final void initNimKit() {
        NimSdkInitializer.init(this, createStorageConfig());
        NimSdkInitializer.registerCustomizations();
        NimSdkInitializer.setUserProvider(new PushStub());
    }

    /**
     * The app context holders are set first because the NIM client init that follows may use them.
     */
    private void initImSdk() {
        NimSdkInitializer.setAppContext(this);

        AudioContextHolder.getInstance().setContext(this);
        SDKOptions options = getOptions();
        // Runs in every process of the app. getLoginInfo may return null when no login is saved,
        // and the client then starts without credentials.
        NIMClient.init(this, getLoginInfo(), options);

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // Static field read by the location screen; it is set only in the main process.
            WomanLocationActivity.apiKey = "YOUR_GOOGLE_API_KEY";
            NIMPushClient.registerMixPushMessageHandler(new PushHandler());
            initNimKit();

            // Turns off the SDK's own notification display and enables ImNotificationManager
            // listening instead.
            NIMClient.toggleNotification(false);
            ImNotificationManager.getInstance().setListening(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Each process gets its own WebView data directory
            String processName = Application.getProcessName();
            // From API 28 each process that uses WebView needs its own data directory. This must
            // run before the process creates any WebView, and a second call throws.
            WebView.setDataDirectorySuffix(processName);
        }

        EasyFloat.init(this, true);
    }

    /**
     * Takes the base options from ChatConstants and sets only the app key, choosing the test or
     * production key by useTestServer.
     */
    private SDKOptions getOptions() {
        SDKOptions options = ChatConstants.createSdkOptions(this);
        options.appKey = useTestServer ? "YOUR_NIM_TEST_APP_KEY" : "YOUR_NIM_APP_KEY";
        return options;
    }

    /**
     * Returns credentials only when both the stored user's imId and the stored NIM token are
     * non-empty. A user with a blank token, or no user at all, yields null. On success it also
     * passes the account to NimSdkInitializer.setAppKey before returning.
     */
    public static LoginInfo getLoginInfo() {

        String account = null;
        UserBean loginUser = KeyValueData.getInstance().getLoginUser();
        if (loginUser != null) {
            account = KeyValueData.getInstance().getLoginUser().imId;
        }

        String imToken = KeyValueData.getInstance().getNimToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(imToken)) {
            NimSdkInitializer.setAppKey(account);
            return new LoginInfo(account, imToken);
        }
        return null;
    }
}
