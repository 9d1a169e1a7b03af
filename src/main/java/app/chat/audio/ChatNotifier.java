package app.chat.audio;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.call.CallNotifier;
import app.call.CallTracker;
import app.media.UserCache;
import app.media.VipStatusCache;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Singleton that tracks foreground state through activity lifecycle callbacks and raises
 * notifications for incoming messages.
 */
public class ChatNotifier implements Application.ActivityLifecycleCallbacks {

    private ChatNotifier() {

    }

    public static class Holder {
        public static ChatNotifier INSTANCE = new ChatNotifier();
    }

    public static ChatNotifier getInstance() {
        return Holder.INSTANCE;
    }

    // context
    public Application application;
    public Activity currentActivity;
    public NotificationManager notificationManager;

    // ignore stuff
    public List<Class<?>> ignoredClasses = new ArrayList<Class<?>>();

    // in or out
    public int startedCount = 0;
    /**
     * Starts true, so messages that arrive before any activity starts are handled as background.
     */
    public boolean inBackground = true;

    // notification stuff
    public static int NOTIFICATION_ID = 777;
    public Class<?> targetClass;

    public Handler handler = new Handler(Looper.getMainLooper());

    public void init(Application application) {
        this.application = application;
        this.notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    public final Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null) {
                return;
            }

            // i counts only messages that are not call messages, so just the first of those in a
            // batch notifies.
            int i = 0;
            for (IMMessage message : messages) {
                if (message != null) {
                    CallTracker callTracker = CallTracker.Holder.INSTANCE;
                    // Call notifications are shown only while a call is being tracked.
                    if (callTracker.current != null) {

                        // in the foreground, skip call notifications while an ignored page is on top
                        boolean flag = false;
                        // In the background every call message notifies; in the foreground it is
                        // skipped when the tracked call page's class is in the ignored list.
                        if (!getInstance().inBackground) {
                            List<Class<?>> topCalls = callTracker.ignoredClasses;

                            for (Class<?> topCall : topCalls) {
                                if (topCall == callTracker.current.getClass()) {
                                    flag = true;
                                    break;
                                }
                            }
                        }

                        if (!flag) {
                            // 处理接通、挂断通知栏
                            MsgAttachment attachment = message.getAttachment();
                            if (attachment != null && attachment instanceof CustomNERTCMsgAttachment) {
                                CustomNERTCMsgAttachment nertcAttachment = (CustomNERTCMsgAttachment) attachment;
                                // Call type 1 means audio and any other value video; the id is the
                                // current millis plus a random 0..999.
                                if (nertcAttachment.getCallType() == 1) {
                                    CallNotifier.showIncomingCall(application, message, message.getFromAccount(), ChannelType.AUDIO.getValue() + "", System.currentTimeMillis() + new Random().nextInt(1000) + "", nertcAttachment.getDuration());
                                } else {
                                    CallNotifier.showIncomingCall(application, message, message.getFromAccount(), ChannelType.VIDEO.getValue() + "", System.currentTimeMillis() + new Random().nextInt(1000) + "", nertcAttachment.getDuration());
                                }

                            }
                        }
                    }
                }

                MsgAttachment attachment = message.getAttachment();
                // Call messages never get a regular message notification.
                if (attachment != null && attachment instanceof CustomNERTCMsgAttachment) continue;

                // Only the first non-call message in a batch can notify.
                if (i == 0) {
                    // show notification for first message
                    if (inBackground) {
                        List<String> sessionIds = Arrays.asList(message.getSessionId());
                        UserCache.UserCacheHolder.instance.getUsers(ChatNotifier.this.toString(), sessionIds, new IncomingMessageNotifier(ChatNotifier.this, message));
                    } else {
                        ChatNotifier notifier = getInstance();
                        long now = System.currentTimeMillis();
                        // Foreground notifications need 15 seconds since lastNotifyTime; for
                        // example, 10 seconds after the last one nothing is queried.
                        long limit = 15L * 1000;
                        boolean valid = now - notifier.lastNotifyTime >= limit;
                        if (valid) {
                            VipStatusCache.VipStatusHolder.INSTANCE.queryVip(ChatNotifier.this.toString(), new RecentSessionCallback(ChatNotifier.this, message));
                        }
                    }
                }

                i++;
            }
        }
    };

    public ChatNotifier ignoreActivity(Class<?> clz) {
        ignoredClasses.add(clz);
        return this;
    }

    public void setTargetClass(Class<?> targetCls) {
        targetClass = targetCls;
    }

    public final Intent createNotificationIntent(IMMessage message) {
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);

        Intent i = new Intent();
        // NEW_TASK is required because the application context starts the activity from outside
        // any activity.
        i.setClass(application, targetClass);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);

        return i;
    }

    public long lastNotifyTime = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts started activities: the first start marks foreground, and the last stop marks
        // background.
        startedCount++;
        if (startedCount == 1) {
            inBackground = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            inBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops pending VIP queries registered under this notifier's key whenever any activity is
        // destroyed.
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(toString());
    }

}
