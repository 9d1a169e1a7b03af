/*
 * Routes an incoming call message to a screen. When ToggleGate is enabled it only reposts the
 * message on the EventBus one second later and does nothing else. Otherwise it builds an Intent
 * that carries a generated request id, the channel and the caller. A message whose attachment has
 * a video URL goes to VideoStrategyActivity, and the launch is left to an IncomingCallStrategy
 * callback. Other messages open the audio or video call activity directly and schedule a
 * HangUpTask for timeoutSeconds later. buildCallNotification is shared with IncomingCallStrategy
 * and makes a full-screen notification whose dismissal reaches NotificationBroadcastReceiver.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.nertcvideocall.service.NotificationBroadcastReceiver;
import com.lannelio.woochat.g2.ui.ui.VideoStrategyActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

import app.strings.DrawableRes;
import app.strings.LayoutIds;
import app.strings.StringIds;

import androidx.core.app.NotificationCompat;

import invent.gate.ToggleGate;

import java.util.Random;

public class CallNotifier {
    /**
     * Bound to the main looper so that HangUpTask can move the service release off its Timer
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showIncomingCall(final Context context,
                                        final IMMessage message,
                                        final String fromAccountId,
                                        final String channelType,
                                        final String channelId,
                                        int timeoutSeconds) {

        if (ToggleGate.ToggleGateHolder.instance.enabled) {
            // ResendMessageTask posts the message from the Timer's thread once 1000 ms have
            // passed.
            IncomingCallStrategy.scheduleOnce(new ResendMessageTask(message), 1000);
            return;
        }

        final Intent intent = new Intent();
        // The long and the int are added as numbers before the suffix is appended. For example,
        // 5000 plus 42 gives "5042custom_call".
        String requestId = System.currentTimeMillis() + new Random().nextInt(1000) + "custom_call";
        intent.putExtra("invent_requestId", requestId);
        intent.putExtra("invent_channelId", channelId);
        intent.putExtra("invent_fromAccountId", fromAccountId);
        intent.putExtra("strategy", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The attachment must be a CustomNERTCMsgAttachment, or this cast throws
        // ClassCastException.
        CustomNERTCMsgAttachment attachment = (CustomNERTCMsgAttachment) message.getAttachment();

        String videoUrl = attachment.getVideoUrl();
        boolean hasVideo = !TextUtils.isEmpty(videoUrl);
        if (hasVideo) {
            intent.setClass(context, VideoStrategyActivity.class);
        } else if (TextUtils.equals(String.valueOf(ChannelType.AUDIO.getValue()), channelType)) {
            intent.setClassName(context, "com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity");
        } else {
            intent.setClassName(context, "com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity");
        }

        // Added after the target is chosen, so all three targets receive it.
        intent.putExtra("invent_call_received", true);
        if (hasVideo) {
            // 视频呼叫
            if (TextUtils.equals(String.valueOf(ChannelType.VIDEO.getValue()), channelType)) {
                // The current login id is captured so the strategy can later check that the same
                // account is still signed in. It stays empty when no one is logged in.
                UserBean loginUser = KeyValueData.getInstance().getLoginUser();
                String localImId = "";
                if (loginUser != null) {
                    localImId = loginUser.imId;
                }
                VideoStrategyActivity.StartMe(fromAccountId, videoUrl, attachment.getContentDuration(), intent, new IncomingCallStrategy(localImId, message, context, intent, requestId, fromAccountId, channelType, channelId, timeoutSeconds));
            }
        } else {
            // On Android 10 and later with the app in the background, the notification is posted
            // only when no call is active. startActivity runs in either case. The fixed id 1025
            // means a newer incoming call replaces the older notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (AppForegroundWatcherCompat.isBackground()) {
                    if (!CallServiceInstance.Holder.INSTANCE.callActive) {
                        Notification notification = buildCallNotification(context, intent, requestId, fromAccountId, channelType, channelId);
                        NotificationManager notificationManager = CallServiceInstance.Holder.INSTANCE.notificationManager;
                        if (notificationManager != null) {
                            notificationManager.notify(1025, notification);
                        }
                    }
                    context.startActivity(intent);
                } else {
                    // 前台直接启动
                    context.startActivity(intent);
                }
            } else {
                // 启动界面
                context.startActivity(intent);
            }
            // 自动挂断
            IncomingCallStrategy.scheduleOnce(new HangUpTask(channelId), timeoutSeconds * 1000);
        }
    }

    public static Notification buildCallNotification(Context context,
                                                     Intent intent,
                                                     String requestId,
                                                     String fromAccountId,
                                                     String channelType,
                                                     String channelId) {

        // Request code 1025 combined with FLAG_UPDATE_CURRENT means each new call rewrites the
        // extras of the pending intent made for the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1025, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = context.getResources().getString(StringIds.you_has_call);
        // The request id is placed in front of the text, so every notification shows which request
        // it belongs to.
        String content = requestId + ":" + context.getResources().getString(StringIds.net_call);
        String tickText = requestId + " " + title;

        int smallIcon = DrawableRes.icon_logo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;
            // The channel is created on every call, which Android permits for an existing id. The
            // id must match the literal passed to the builder below, or the notification has no
            // valid channel on Android 8 and later.
            String channelId2 = "incoming_call_notification_channel_id_02";
            String channelName = "incall_call_channel";
            notificationChannel = new NotificationChannel(channelId2, channelName, NotificationManager.IMPORTANCE_HIGH);
            //配置通知渠道的属性
            notificationChannel.setDescription("Channel description");
            //最后在notificationmanager中创建该通知渠道
            NotificationManager notificationManager =
                    CallServiceInstance.Holder.INSTANCE.notificationManager;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "incoming_call_notification_channel_id_02");
        builder.setContentTitle(title);
        builder.setContentText(content);

        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setTicker(tickText);// 设置状态栏滚动文字提示
        builder.setSmallIcon(smallIcon);  // 设置状态栏图标
        // 7 is DEFAULT_SOUND, DEFAULT_VIBRATE and DEFAULT_LIGHTS combined (1, 2 and 4).
        builder.setDefaults(7);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);// 优先级
        builder.setCategory("call");
        // The content intent is reused as the full-screen intent, so the call screen can open over
        // the lock screen, not only when the notification is tapped.
        builder.setFullScreenIntent(pendingIntent, true);

        Intent intent1 = new Intent(context, NotificationBroadcastReceiver.class);
        intent1.setAction("notification_cancelled");
        intent1.putExtra("invent_requestId", requestId);
        intent1.putExtra("invent_channelId", channelId);
        intent1.putExtra("invent_fromAccountId", fromAccountId);
        // FLAG_ONE_SHOT lets the dismissal broadcast fire only once. It carries the same three ids
        // as the call intent so the receiver can tell which call was dismissed.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_ONE_SHOT);
        builder.setDeleteIntent(broadcast);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), LayoutIds.layout_call);
        // The custom layout replaces the standard content view. The title and text set above
        // remain available for the ticker and accessibility.
        builder.setContent(contentView);
        return builder.build();
    }
}
