/*
 * The callback passed to VideoStrategyActivity. It holds everything CallNotifier knew about an
 * incoming video call. When getIntent fires, it launches the call screen the way CallNotifier does
 * for non-video calls, then reposts the message after two seconds and schedules a hang-up. It also
 * provides scheduleOnce, the one-shot timer helper that CallNotifier uses as well.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.ui.ui.VideoStrategyActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

import invent.gate.ToggleGate;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class IncomingCallStrategy implements VideoStrategyActivity.OnGetIntent {
    public final String localImId;
    public final IMMessage message;
    public final Context context;
    public final Intent intent;
    public final String requestId;
    public final String fromAccountId;
    public final String channelType;
    public final String channelId;
    public final int timeoutSeconds;

    public IncomingCallStrategy(final String localImId,
                                final IMMessage message,
                                final Context context,
                                final Intent intent, final String requestId,
                                final String fromAccountId, final String channelType, final String channelId, int timeoutSeconds) {
        this.localImId = localImId;
        this.message = message;

        this.context = context;
        this.intent = intent;
        this.requestId = requestId;
        this.fromAccountId = fromAccountId;
        this.channelType = channelType;
        this.channelId = channelId;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void getIntent(final Intent intent) {
        UserBean loginUser = KeyValueData.getInstance().getLoginUser();
        // Stops if the user logged out or switched accounts after the call arrived, by comparing
        // against the id captured when the call came in.
        if (loginUser == null || !TextUtils.equals(localImId, loginUser.imId)) {
            return;
        }
        // With the gate on, the only effect is a repost after 1000 ms: no screen opens and no
        // hang-up is scheduled.
        if (ToggleGate.ToggleGateHolder.instance.enabled) {
            // 开关打开时延迟一秒重发消息
            scheduleOnce(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(message);
                }
            }, 1000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (AppForegroundWatcherCompat.isBackground()) {
                // The notification is shown only when no call is already active. The screen is
                // started in either case.
                if (!CallServiceInstance.Holder.INSTANCE.callActive) {
                    Notification notification = CallNotifier.buildCallNotification(context, this.intent, requestId, fromAccountId, channelType, channelId);
                    NotificationManager notificationManager = CallServiceInstance.Holder.INSTANCE.notificationManager;
                    if (notificationManager != null) {
                        notificationManager.notify(1025, notification);
                    }
                }
                context.startActivity(this.intent);
            } else {
                // 前台直接启动
                context.startActivity(this.intent);
            }
            // The message is reposted 2000 ms after the screen starts.
            scheduleOnce(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(message);
                }
            }, 2000);
            // 自动挂断
            scheduleOnce(new HangUpTask(channelId), timeoutSeconds * 1000);
        } else {
            // 启动界面
            context.startActivity(this.intent);
            scheduleOnce(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(message);
                }
            }, 2000);
            // 自动挂断
            scheduleOnce(new HangUpTask(channelId), timeoutSeconds * 1000);
        }
    }

    /**
     * Every call creates its own Timer and thread. The finally block cancels that Timer after the
     * task runs, even if the task throws, so the thread ends. A negative delay makes
     * Timer.schedule throw IllegalArgumentException.
     */
    static void scheduleOnce(final TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delay);
    }
}
