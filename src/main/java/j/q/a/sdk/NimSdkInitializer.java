/*
 * Starts and configures the app's chat layer around the NIM SDK. Static fields hold the app key,
 * application context and the two UI customizations, and most methods write through to NimGlobals,
 * which other chat code reads. init prepares the on-disk cache tree and user-info sources,
 * registerCustomizations ties custom attachments to their parser and message view holders, and
 * initHttpClient sets up the shared RxHttp client. registerCustomizations is what sets the
 * NimGlobals.sessionCustomization that the openP2PChat methods pass on, and setAppContext must run
 * before ImNotificationManager reads appContext.
 */
package j.q.a.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.bridatra.chat.nim.session.viewholder.MsgViewHolderCustomNertcCall;
import com.bridatra.chat.nim.session.viewholder.MsgViewHolderGift;
import com.bridatra.chat.nim.session.viewholder.MsgViewHolderNertcCall;
import com.bridatra.chat.nim.session.viewholder.MsgViewHolderQA;
import com.bridatra.chat.nim.session.viewholder.MsgViewHolderQAAnswer;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAttachParser;
import com.lannelio.woochat.chat.atcholder.CustomMsgBuyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.GiftAction;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAskForGift;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderBuyPhoto;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderLocation;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPictureStrategy;
import com.lannelio.woochat.chat.http.RecentCustomization;
import com.lannelio.woochat.chat.http.SessionCustomization;
import com.lannelio.woochat.chat.tools.file.StorageType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

import app.avatar.AvatarHost;
import app.avatar.AvatarLoadTask;
import app.chat.audio.ExecutorHolder;
import app.chat.audio.util.DpUtil;
import app.chat.gift.adapter.message.MessageHolderFactory;
import app.chat.session.ChatOptions;
import app.chat.session.ListenerRegistry;
import app.chat.session.UIKitSessionCache;
import app.http.header.DecryptInterceptor;
import app.http.header.HeaderInterceptor;
import app.nim.userinfo.LoginRequestCallback;
import app.nim.userinfo.MainProcessInitObserver;
import app.nim.userinfo.NimGlobals;
import app.nim.userinfo.NimObservers;
import app.nim.userinfo.UserInfoProvider2;
import app.push.PushStub;
import app.session.AntiSpamSessionCustomization;
import app.session.RecentSessionCustomization;
import app.session3.Session;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.param.RxHttp;
import shared.app.base.util.AppLogger;

public class NimSdkInitializer {
    /**
     * Set by setAppKey, which copies the same value into NimGlobals.currentAccount.
     */
    public static String appKey;
    /**
     * Always the application context, so holding it statically does not keep a screen alive;
     * ImNotificationManager reads it.
     */
    public static Context appContext;
    /**
     * Created by registerCustomizations only while still null, so a value assigned beforehand is
     * kept and reused.
     */
    public static SessionCustomization sessionCustomization;
    public static RecentCustomization recentCustomization;

    public static StatusBarNotificationConfig statusBarConfig;

    /**
     * Creates the shared ListenerRegistry on first call from NimGlobals.context, so it should
     * follow init, which sets that context; later calls return the same object.
     */
    public static ListenerRegistry getDataCache() {
        if (NimGlobals.sessionHelper == null) {
            NimGlobals.sessionHelper = new ListenerRegistry(NimGlobals.context);
        }
        return NimGlobals.sessionHelper;
    }

    /**
     * The parser turns raw attachment payloads into the custom attachment classes, and
     * holderByAttachment maps each of those classes to the view holder that renders it in the chat
     * list. Putting an existing key again replaces its holder, so a second call leaves the same
     * mapping.
     */
    public static void registerCustomizations(){

        // 提供消息自定义扩展
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 会话窗口
        // 1. 自定义消息项展示内容
        MessageHolderFactory.holderByAttachment.put(CustomMsgQuestionAttachment.class, MsgViewHolderQA.class);
        MessageHolderFactory.holderByAttachment.put(AnswerCustomMsgAttachment.class, MsgViewHolderQAAnswer.class);
        MessageHolderFactory.holderByAttachment.put(CustomMsgSendGiftAttachment.class, MsgViewHolderGift.class);
        MessageHolderFactory.holderByAttachment.put(CustomNERTCMsgAttachment.class, MsgViewHolderCustomNertcCall.class);
        MessageHolderFactory.holderByAttachment.put(CustomMsgStrategyPictureAttachment.class, MsgViewHolderPictureStrategy.class);
        MessageHolderFactory.holderByAttachment.put(NetCallAttachment.class, MsgViewHolderNertcCall.class);
        MessageHolderFactory.holderByAttachment.put(CustomAskForGiftAttachment.class, MsgViewHolderAskForGift.class);
        MessageHolderFactory.holderByAttachment.put(CustomMsgBuyPictureAttachment.class, MsgViewHolderBuyPhoto.class);
        MessageHolderFactory.holderByAttachment.put(CustomMsgLocationAttachment.class, MsgViewHolderLocation.class);

        // 2. 会话窗口的定制初始化
        if(sessionCustomization==null){
            sessionCustomization = new AntiSpamSessionCustomization();

            // 定制+号点开之后的内容
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new GiftAction());
            sessionCustomization.actions = actions;

            sessionCustomization.withSticker = true;
        }
        // Published to NimGlobals whether new or pre-existing, because openP2PChat reads it from
        // there.
        NimGlobals.sessionCustomization = sessionCustomization;

        // Same create-only-if-absent rule for the recent-session list customization.
        if(recentCustomization==null){
            recentCustomization = new RecentSessionCustomization();
        }
        NimGlobals.recentCustomization = recentCustomization;
    }



    /**
     * Builds one OkHttpClient with a 15 s connect timeout and 10 s read and write timeouts and
     * hands it to RxHttp, so every RxHttp request shares these settings. Interceptors run in the
     * order added: HeaderInterceptor with the given user agent first, then DecryptInterceptor.
     */
    public static void initHttpClient(Application application, String userAgent) {
        //进行一些配置
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        builder.addInterceptor(new HeaderInterceptor(userAgent));
        builder.addInterceptor(new DecryptInterceptor());
        //支持https协议
        builder.hostnameVerifier(PlatformHostnameVerifier.INSTANCE);
        RxHttp.init(builder.build(), AppLogger.getInstance().debug);
        // The lambda runs on each request assembly, so the Authorization header carries the token
        // stored at send time, including after a new login.
        RxHttpPlugins.setOnParamAssembly(admin -> admin.addHeader("Authorization", KeyValueData.getInstance().getLoginToken()));
    }



    /**
     * Must run before the other chat helpers, since it sets NimGlobals.context and uikitOptions.
     * It resolves a cache root directory, creates one subdirectory per StorageType, then sets up
     * user-info sources and SDK observers.
     */
    public static void init(Context context, ChatOptions options) {
        NimGlobals.context = context.getApplicationContext();
        NimGlobals.uikitOptions = options;
        // The requested cache root path is taken from options.title.
        String rootPath = options.title;
        //////////////////////////  store sdk init info ///////////////////////////////
        Session session = Session.getInstance();
        if (session == null) throw null;
        // A missing storage permission is only logged; setup continues and the directory creation
        // below may then fail.
        int readEP = context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getApplicationInfo().packageName);
        if (readEP != PackageManager.PERMISSION_GRANTED) {
            Log.e("ExternalStorage", "without permission to access storage");
        }
        String filePath;
        // A non-empty path is created if absent and kept only if it ends up as something other
        // than a plain file, with a trailing slash added, e.g. "/sdcard/app" becomes
        // "/sdcard/app/".
        if (!TextUtils.isEmpty(rootPath)) {
            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists() && !file.isFile()) {
                session.token = rootPath;
                if (!rootPath.endsWith("/")) {
                    session.token = rootPath + "/";
                }
            }
        }
        // Falls back to the external storage path plus the package name and a slash when no root
        // is set.
        if (TextUtils.isEmpty(session.token)) {
            session.token = Environment.getExternalStorageDirectory().getPath() + "/"
                    + context.getPackageName() + "/";
        }
        File file = new File(session.token);
        // A plain file sitting at the root path is deleted so the directories below can be
        // created.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
        StorageType[] storageTypes = StorageType.values();
        boolean allCreated = true;
        int count = storageTypes.length;

        // allCreated ends false if any StorageType directory neither existed nor could be made;
        // e.g. with three types and one failed mkdirs, no .nomedia marker is written.
        for (int i = 0; i < count; ++i) {
            StorageType storageType = storageTypes[i];
            filePath = session.token + storageType.getStoragePath();
            file = new File(filePath);
            boolean exitOrCreateSuccess = file.exists();
            if (!exitOrCreateSuccess) {
                exitOrCreateSuccess = file.mkdirs();
            }
            allCreated = allCreated && exitOrCreateSuccess;
        }
        if (allCreated) {
            filePath = session.token;
            // A .nomedia file in the root keeps Android media scanners from indexing cached files;
            // a failure to create it is only printed.
            file = new File(filePath + "/" + ".nomedia");

            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        DpUtil.init(context);
        NimGlobals.userInfoSource = new AvatarHost(context);
        // When showTimestamp is false, installs UserInfoProvider2, observes login-sync completion
        // and registers the other NIM observers.
        if (!options.showTimestamp) {
            NimGlobals.userInfoProvider = new UserInfoProvider2();
            UIKitSessionCache loginSyncHelper = UIKitSessionCache.getInstance();
            if (loginSyncHelper == null) throw null;
            AppLogger.log("b", "observe login sync data completed event on Application create");
            NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncHelper.loginSyncObserver, true);
            NimObservers.register(true);
        }
        // With an account already set, for example by setAppKey, it waits for the SDK's
        // main-process init result and loads that account's avatar data on the shared executor; a
        // null executor skips the load.
        if (!TextUtils.isEmpty(NimGlobals.currentAccount)) {
            NIMClient.getService(SdkLifecycleObserver.class)
                    .observeMainProcessInitCompleteResult(new MainProcessInitObserver(options), true);
            AvatarHost avatarHost = NimGlobals.userInfoSource;
            if (avatarHost == null) throw null;
            String account = NimGlobals.currentAccount;
            ExecutorHolder executorHolder = ExecutorHolder.getInstance();
            AvatarLoadTask loadTask = new AvatarLoadTask(avatarHost, account);
            Executor executor = executorHolder.executor;
            if (executor != null) {
                executor.execute(loadTask);
            }
        }

    }

    /**
     * True when showNickname is off, no account is set, or the main process has reported ready;
     * e.g. showNickname on, account "a1" and not yet ready gives false.
     */
    public static boolean isLoginPending() {
        return !NimGlobals.uikitOptions.showNickname || TextUtils.isEmpty(NimGlobals.currentAccount) || NimGlobals.mainProcessReady;
    }


    /**
     * Starts an SDK login and wraps the caller's callback in LoginRequestCallback, which receives
     * the SDK result first. The future is returned so the caller can abort the request.
     */
    public static AbortableFuture<LoginInfo> login2(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(loginInfo);
        loginRequest.setCallback(new LoginRequestCallback(callback));
        return loginRequest;
    }

    /**
     * Writes the same value to appKey and NimGlobals.currentAccount, so a non-empty value here
     * before init makes init take its account branch.
     */
    public static void setAppKey(String app_key){
        appKey = app_key;
        NimGlobals.currentAccount = app_key;
    }

    /**
     * Keeps the application context rather than the one passed, so an activity passed here is not
     * retained.
     */
    public static void setAppContext(Context context){
        appContext = context.getApplicationContext();
    }

    /**
     * Stored in NimGlobals.accountCustomization, where other chat code reads it.
     */
    public static void setUserProvider(PushStub userProvider) {
        NimGlobals.accountCustomization = userProvider;
    }

    /**
     * Opens a one-to-one chat using the user's imId and the registered session customization, with
     * no message passed.
     */
    public static void openP2PChat(Context context, UserBean user) {
        P2PMessageActivity.start(context, user.imId, NimGlobals.sessionCustomization, null, user);
    }

    /**
     * Same as openP2PChat, but hands message through to the chat screen.
     */
    public static void openP2PChatForMessage(Context context,UserBean user, IMMessage message) {
        P2PMessageActivity.start(context, user.imId, NimGlobals.sessionCustomization, message, user);
    }


}
