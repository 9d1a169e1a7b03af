package com.bridatra.chat.ui.main;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.bridatra.chat.R;
import com.bridatra.chat.app.WooApplication;
import com.bridatra.chat.nim.main.reminder.ReminderItem;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.ui.model.ProfileManager;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.views.QuickMatchView;
import com.lannelio.wooui.views.WooViewPager;

import app.adapter.FragmentStateListPagerAdapter;
import app.ui.binding.MainTabsBinding;
import app.ui.binding.TitleBarBinding;
import app.reminder.model.ReminderManager;
import app.chat.msgbox.ConsumeLongClickListener;
import app.chat.msgbox.ErrorDataObserver;
import app.chat.msgbox.ErrorExitObserver;
import app.chat.msgbox.IndexFragment;
import app.chat.msgbox.MainBooleanCallback;
import app.chat.msgbox.MainNavigationCallback;
import app.chat.msgbox.MineFragment;
import app.chat.msgbox.MsgBoxFragment;
import app.chat.msgbox.PayListCallback;
import app.chat.msgbox.PopupActionListener;
import app.chat.msgbox.PostOnChangedObserver;
import app.chat.msgbox.RegisterGuideCallback;
import app.chat.msgbox.RegisterGuidePopupObserver;
import app.chat.msgbox.RetentionCallback;
import app.chat.msgbox.RetentionObserver;
import app.chat.msgbox.TransactionReminderCallback;
import app.chat.msgbox.VideoListFragment;
import app.session2.HeartbeatManager;
import app.session2.SessionManager;
import shared.app.base.util.AppLogger;
import shared.app.base.util.ToastUtil;
import call.signalling.callback.CallSession;
import call.signalling.VideoCallManager;
import call.signalling.callback.CallInviteAdapter;
import invent.gate.InventKeys;
import app.nim.userinfo.NimGlobals;
import app.chat.audio.ChatNotifier;
import app.chat.session.SyncStartRunnable;
import app.chat.session.UIKitSessionCache;
import http.request.MatchRequester;
import app.ui.base.ViewModelActivity;
import app.dialog.BasePopup;
import app.dialog.RegisterGuidePopup;
import app.dialog.RetentionPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.internal.functions.Functions;

public class MainActivity extends ViewModelActivity<MainViewModel, MainTabsBinding> implements ViewPager.OnPageChangeListener, ReminderManager.ReminderListener {
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    public boolean hasExtraTab;
    public FragmentStateListPagerAdapter pagerAdapter;
    public Handler handler;
    public int currentPage;
    public TitleBarBinding titleBar;
    public List<Fragment> fragments;

    public androidx.lifecycle.Observer<Boolean> boolObserver;
    public androidx.lifecycle.Observer<ErrorData> errorObserver;
    public androidx.lifecycle.Observer<BlissRetentionRsp> retentionObserver;
    public androidx.lifecycle.Observer<ErrorData> sessionErrorObserver;
    public BlissRetentionRsp retentionRsp;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startWithIntent(Context context, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(context, MainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (intent != null) {
            intent1.putExtras(intent);
        }
        context.startActivity(intent1);
    }

    @Override
    public void onReminderChanged(ReminderItem reminderItem) {
        if (reminderItem.getUnread() > 0) {
            titleBar.label.setText(String.valueOf(reminderItem.getUnread()));
            titleBar.label.setVisibility(reminderItem.getUnread() > 0 ? View.VISIBLE : View.GONE);
        } else {
            titleBar.label.setText(String.valueOf(0));
            titleBar.label.setVisibility(View.GONE);
        }
    }

    public void setFullscreen(boolean fullscreen) {
        this.isFullscreen = fullscreen;
        if (fullscreen) {
            vb.overlay.setVisibility(View.GONE);
        } else {
            vb.overlay.setVisibility(View.VISIBLE);
        }
    }

    public final boolean parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            List<IMMessage> messages = (List<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            IMMessage message = messages.get(0);
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            AppLogger.error("parseIntent", message.getSessionType() + "-" + message.getSessionId());
            if (message.getSessionType().ordinal() == 1) {
                UserBean bean = new UserBean();
                bean.imId = message.getSessionId();
                P2PMessageActivity.start(this, bean.imId, NimGlobals.sessionCustomization, message, bean);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isImmerseUI() {
        setViewInTransparentStatus(true);
        return false;
    }

    // Finds a required view or fails with the id's resource name.
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GSYVideoType.setShowType(4);
        View root = getLayoutInflater().inflate(2131558440, null, false);
        BottomNavigationView bottomNav = requireView(root, 2131361916);
        FrameLayout frame = requireView(root, 2131362124);
        ImageView firstImage = requireView(root, 2131362199);
        ImageView secondImage = requireView(root, 2131362200);
        QuickMatchView quickMatchView = requireView(root, 2131362597);
        RelativeLayout firstLayout = requireView(root, 2131362639);
        RelativeLayout secondLayout = requireView(root, 2131362640);
        WooViewPager viewPager = requireView(root, 2131363031);
        vb = new MainTabsBinding((RelativeLayout) root, bottomNav, frame, firstImage, secondImage, quickMatchView,
                firstLayout, secondLayout, viewPager);
        quickMatchView.setOnClickListener(v -> com.bridatra.chat.ui.match.MatchCallActivity.start(this));
        EventBus.getDefault().register(this);
        setContentView(vb.root);

        handler = new Handler(getMainLooper());

        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new ArrayList<>();
        }
        fragments.add(new IndexFragment());
        fragments.add(new VideoListFragment());
        fragments.add(new MsgBoxFragment());
        fragments.add(new MineFragment());

        vb.bottomNav.setItemIconTintList(null);

        BottomNavigationMenuView bnmv = (BottomNavigationMenuView) vb.bottomNav.getChildAt(0);

        // 重复初始化，所以需要额外的重新创建View
        if (titleBar != null) {
            if (bnmv.getChildCount() > 3) {
                ((BottomNavigationItemView) bnmv.getChildAt(3)).removeView(titleBar.root);
            }
            if (bnmv.getChildCount() > 2) {
                ((BottomNavigationItemView) bnmv.getChildAt(2)).removeView(titleBar.root);
            }
        }

        BottomNavigationItemView itemView =  (BottomNavigationItemView) bnmv.getChildAt(2);
        View badgeRoot = getLayoutInflater().inflate(2131558568, bnmv, false);
        TextView badgeLabel = requireView(badgeRoot, 2131362925);
        titleBar = new TitleBarBinding((LinearLayout) badgeRoot, badgeLabel);
        titleBar.label.setVisibility(View.GONE);
        itemView.addView(titleBar.root);

        vb.bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.tab_explore:
                        vb.viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab_location:
                        vb.viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.tab_message:
                        vb.viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.tab_profile:
                        vb.viewPager.setCurrentItem(hasExtraTab ? 3 : 2, false);
                        break;
                    case R.id.tab_mine:
                        vb.viewPager.setCurrentItem(hasExtraTab ? 4 : 3, false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        pagerAdapter = new FragmentStateListPagerAdapter(getSupportFragmentManager(), fragments);
        vb.viewPager.setAdapter(pagerAdapter);
        vb.viewPager.setOffscreenPageLimit(fragments.size() + 1);
        vb.viewPager.addOnPageChangeListener(this);

        ReminderManager reminderManager = ReminderManager.getInstance();
        if (!reminderManager.listeners.contains(this)) {
            reminderManager.listeners.add(this);
        }

        BasePopup basePopup = new BasePopup(this);
        basePopup.contentView.setText(getResources().getString(R.string.account_tip_title));
        basePopup.confirmView.setText(getResources().getString(R.string.confitm));
        basePopup.cancelView.setText(getResources().getString(R.string.cancel));
        basePopup.listener = new PopupActionListener(this);

        boolObserver = new PostOnChangedObserver(this, basePopup);
        errorObserver = new ErrorDataObserver(this);
        vm.accountTipData.observe(this, boolObserver);
        vm.accountTipError.observe(this, errorObserver);

        RetentionPopup retentionPopup = new RetentionPopup(this);
        retentionPopup.listener = new MainNavigationCallback(this);

        retentionObserver = new RetentionObserver(this, retentionPopup);
        sessionErrorObserver = new ErrorExitObserver(this);
        vm.retentionData.observe(this, retentionObserver);
        vm.retentionError.observe(this, sessionErrorObserver);

        ArrayList<Integer> itemViews = new ArrayList<>();
        itemViews.add(R.id.tab_explore);
        itemViews.add(R.id.tab_location);
        itemViews.add(R.id.tab_profile);
        itemViews.add(R.id.tab_mine);
        bnmv = (BottomNavigationMenuView) vb.bottomNav.getChildAt(0);
        for (int i = 0; i < itemViews.size(); i++) {
            bnmv.getChildAt(i).findViewById(itemViews.get(i)).setOnLongClickListener(new ConsumeLongClickListener(this));
        }
        //注册同步监听
        registerSyncListener();
        reminderManager = ReminderManager.getInstance();
        if (!reminderManager.listeners.contains(this)) {
            reminderManager.listeners.add(this);
        }
        parseIntent();
        CallServiceInstance.Holder.INSTANCE.floatPermissionGranted = PermissionUtils.checkPermission(this);

        // 监听登录评审网络在线状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);

        new RxPermissions(this).request(PERMISSIONS)
                .subscribe(granted -> granted.booleanValue(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // 灵活的支付方式列表
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==", new Object(), PayListRe.class, new PayListCallback(this));

        pendingRequest = new RegisterGuidePopup(this);
        vm.registerGuideData.observe(this, new RegisterGuidePopupObserver(this));
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/tbxrPVID4rh9ZFC61-SP0buu2OWMJzgDOeiMPa5CVGw=",
                new Object(), RegisterGuideRe.class, new RegisterGuideCallback(vm));

        HeartbeatManager heartbeatManager = HeartbeatManager.HeartbeatHolder.instance;
        ScheduledThreadPoolExecutor executor = heartbeatManager.executor;
        if (executor != null) {
            executor.shutdownNow();
            heartbeatManager.executor = null;
        }
        heartbeatManager.executor = new ScheduledThreadPoolExecutor(2);
        heartbeatManager.executor.scheduleAtFixedRate(heartbeatManager.new HeartbeatTask(), 0L, 60000L, TimeUnit.MILLISECONDS);

        // 交易提醒缓存
        vm.transactionReminderData.observe(this, new androidx.lifecycle.Observer<TransactionReminderRsp>() {
            @Override
            public void onChanged(TransactionReminderRsp rsp) {
                KeyValueData.getInstance().setTransactionReminder(rsp);
            }
        });

        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/7VhBjTjuYTGda5TJa2UW1ClDoesHWM0FduQzJFGvxvE=",
                new Object(), TransactionReminderRsp.class, new TransactionReminderCallback(vm));
    }

    public boolean isFullscreen;
    public RegisterGuidePopup pendingRequest;

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        EventBus.getDefault().unregister(this);
        ReminderManager reminderManager = ReminderManager.getInstance();
        if (reminderManager.listeners.contains(this)) {
            reminderManager.listeners.remove(this);
        }
        CallServiceInstance callService = CallServiceInstance.Holder.INSTANCE;
        VideoCallManager videoCall = callService.videoCall;
        if (videoCall != null) {
            videoCall.removeListener(callService.callDelegate);
        }
        synchronized (NERTCVideoCallImpl.class) {
            if (NERTCVideoCallImpl.instance != null) {
                NERTCVideoCallImpl.instance.release();
                NERTCVideoCallImpl.instance = null;
            }
        }
        if (syncObserver != null) {
            syncObserver.clear();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenErrorEvent msgEvent) {
        EventBus.getDefault().unregister(this);
        SessionManager.logout2(this, true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        vb.bottomNav.setSelectedItemId(vb.bottomNav.getMenu().getItem(position).getItemId());
    }

    @Override
    public void onResume() {
        super.onResume();
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/fBeNL_CK7n0UyEL9QwvYAm4qmxquj6k_QUjmkP7Z0Po=",
                new Object(), Boolean.class, new MainBooleanCallback(vm));
    }

    public SyncObserver syncObserver;

    private void registerSyncListener() {
        syncObserver = new SyncObserver(this);
        UIKitSessionCache cache = UIKitSessionCache.getInstance();
        SyncObserver ob = this.syncObserver;
        LoginSyncStatus status = cache.syncStatus;
        if (status != LoginSyncStatus.NO_BEGIN && status != LoginSyncStatus.SYNC_COMPLETED) {
            if (!cache.observers.contains(ob)) {
                cache.observers.add(ob);
            }
            if (cache.handler == null) {
                cache.handler = new Handler(NimGlobals.context.getMainLooper());
            }
            if (cache.syncRunnable == null) {
                cache.syncRunnable = new SyncStartRunnable(cache);
            }
            cache.handler.removeCallbacks(cache.syncRunnable);
            cache.handler.postDelayed(cache.syncRunnable, 10000L);
            loadingShow();
        }
    }

    public boolean canRequestRetention = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPage != 0) {
                vb.viewPager.setCurrentItem(0, false);
            } else {

                if (canRequestRetention) {
                    canRequestRetention = false;
                    MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/4qSTVzUF-RQQBH1gAToEPwiWBIuaSvTigjFWEyPRo6k=",
                            new Object(), BlissRetentionRsp.class, new RetentionCallback(vm));
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            if (statusCode == StatusCode.LOGINED) {
                // 初始化G2
                NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this, false);
                final LoginInfo loginInfo = WooApplication.getLoginInfo();
                if (loginInfo == null) {
                    return;
                }
                AppLogger.error("initG2=", loginInfo.getAccount()+ "");
                loginInfo.getToken();
                VideoCallManager videoCall = VideoCallManager.getInstance();
                Context context = getApplicationContext();
                String appKey = WooApplication.instance.useTestServer ? "YOUR_NERTC_TEST_APP_KEY" : "YOUR_NERTC_APP_KEY";

                class CallSessionMarker implements call.signalling.CallSessionMarker {
                }
                CallSessionMarker callSession = new CallSessionMarker();
                ProfileManager.getInstance();

                NERTCVideoCallImpl impl = (NERTCVideoCallImpl) videoCall;
                impl.context = context;
                if (impl.nertc != null) {
                    impl.release();
                }
                impl.handler = new Handler(context.getMainLooper());
                impl.appKey = appKey;
                impl.nertc = NERtc.getInstance();
                NERtcParameters parameters = new NERtcParameters();
                impl.nertc.setParameters(parameters);
                boolean initialized = true;
                try {
                    impl.nertc.init(context, appKey, impl.rtcCallback, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showText("SDK init error", 0);
                    initialized = false;
                }
                if (initialized) {
                    NERtcEx.getInstance().setStatsObserver(impl.statsObserver);
                    NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(impl.onlineObserver, true);
                    NIMClient.getService(SignallingServiceObserver.class).observeOfflineNotification(impl.offlineObserver, true);
                    CallSession.Holder.instance.callAdapter = callSession;
                    CallServiceInstance callService = CallServiceInstance.Holder.INSTANCE;
                    callService.context = context;
                    CallServiceInstance.callSession = callSession;
                    callService.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    callService.videoCall = VideoCallManager.getInstance();
                    callService.videoCall.addListener(callService.callDelegate);
                    impl.eventHandler = new CallInviteAdapter(impl);
                }

                // 处理这个推送消息使用G2
                Intent intent = getIntent();
                AppLogger.log(PAGETAG, String.format("onNotificationClicked INVENT_NOTIFICATION_FLAG:%s", intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")));
                if (intent.hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag") && intent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
                    Bundle bundle = intent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
                    intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag");
                    intent.removeExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
                    Intent intent2 = new Intent();
                    for (String key : InventKeys.keys) {
                        intent2.putExtra(key, bundle.getString(key));
                    }
                    String callType = bundle.getString("invent_call_type");
                    String channelType = bundle.getString("invent_channel_type");
                    AppLogger.log(PAGETAG, String.format("onNotificationClicked callType:%s channelType:%s", callType, channelType));
                    if (TextUtils.equals(String.valueOf(1), callType)) {
                        intent2.setClassName(MainActivity.this, "com.lannelio.woochat.g2.ui.ui.team.TeamG2Activity");
                        try {
                            String userIds = bundle.getString("invent_userIds");
                            String s = new String(Base64.decode(userIds, Base64.DEFAULT));
                            JSONArray jsonArray = new JSONArray(s);
                            ArrayList<String> arrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String userId = jsonArray.getString(i);
                                arrayList.add(userId);
                            }
                            intent2.putExtra("invent_userIds", arrayList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLogger.error(PAGETAG, "onNotificationClicked Exception:" + e);
                        }
                    } else {
                        if (TextUtils.equals(String.valueOf(ChannelType.AUDIO.getValue()), channelType)) {
                            intent2.setClassName(MainActivity.this, "com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity");
                        } else {
                            intent2.setClassName(MainActivity.this, "com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity");
                        }
                    }
                    intent2.putExtra("invent_call_received", true);
                    startActivity(intent2);
                }

                ChatNotifier chatNotifier = ChatNotifier.Holder.INSTANCE;
                NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(chatNotifier.messageObserver, true);
            }
        }
    };

    public static class SyncObserver implements Observer<Void> {

        public WeakReference<MainActivity> activityWeakReference;

        public SyncObserver(MainActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        public void clear() {
            if (activityWeakReference != null) {
                activityWeakReference.clear();
            }
        }

        @Override
        public void onEvent(Void aVoid) {
            if (activityWeakReference != null) {
                MainActivity activity = activityWeakReference.get();
                if (activity != null) {
                    activity.loadingHide();
                }
            }
        }
    }
}
