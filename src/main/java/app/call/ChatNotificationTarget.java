/*
 * A Glide target that posts a notification for one IM message once its image has loaded, using the
 * shared NotificationHelper. It builds an Intent to the helper's targetActivity and puts a
 * one-item message list in the NIM notify-content extra. It then wraps the Intent in a
 * PendingIntent, makes sure the channel exists on Android 8 and later, and notifies under a new id
 * from the helper's counter. The helper must have been initialised and given a target activity
 * before any image finishes loading.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.SystemMsgAttachment;

import app.strings.DrawableRes;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatNotificationTarget extends CustomTarget {
    public final NotificationHelper owner;
    public final IMMessage message;

    public ChatNotificationTarget(NotificationHelper notificationHelper, IMMessage message){
        super();
        this.owner = notificationHelper;
        this.message = message;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The load must produce a Bitmap, for example a request made with asBitmap, or this cast
        // fails.
        Bitmap iconRes = (Bitmap) resource;
        String title = message.getFromNick();
        String content = message.getPushContent();
        if (title == null) {
            title = "";
        }
        if (content == null) {
            content = "";
        }

        Intent chatIntent = new Intent();

        // The attachment must be a SystemMsgAttachment, or the cast throws ClassCastException.
        SystemMsgAttachment attachment = (SystemMsgAttachment) message.getAttachment();
        List<IMMessage> list = new ArrayList<>();

        // 跳转到会话时构造一条空消息
        String jumpTo = attachment.getJumpTo();
        // For "chat", an empty P2P message for the buddy is sent, already marked read, so tapping
        // opens that conversation. Any other value, including null, sends the original message.
        if ("chat".equals(jumpTo)) {
            IMMessage temMessage = MessageBuilder.createEmptyMessage(attachment.getBuddyImId(),
                    SessionTypeEnum.P2P,
                    System.currentTimeMillis());
            temMessage.setStatus(MsgStatusEnum.read);
            list.add(temMessage);
            chatIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) list);
        } else {
            list.add(message);
            chatIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) list);
        }

        chatIntent.setClass(owner.application, owner.targetActivity);
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code follows the message uuid, so each posted notification gets its own
        // PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would rewrite the extras of an
        // earlier one.
        PendingIntent pIntent = PendingIntent.getActivity(owner.application, String.valueOf(message.getUuid()).hashCode(), chatIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        int smallIcon = DrawableRes.icon_logo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;
            // This id must match the literal given to the builder below.
            String channelId = "bliess_channel_system";
            String channelName = "bliess_channel_system";
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            //配置通知渠道的属性
            notificationChannel.setDescription(channelName);
            //最后在notificationmanager中创建该通知渠道
            NotificationManager notificationManager = owner.notificationManager;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(owner.application, "bliess_channel_system");
        builder.setContentTitle(title);
        builder.setContentText(content);

        builder.setAutoCancel(true);
        builder.setContentIntent(pIntent);
        builder.setTicker(title);// 设置状态栏滚动文字提示
        builder.setSmallIcon(smallIcon);  // 设置状态栏图标
        builder.setDefaults(7);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);// 优先级
        builder.setCategory("msg");
        builder.setLargeIcon(iconRes);
        Notification notification = builder.build();

        // 获取即将弹出的通知的id
        owner.notificationId++;
        // 推送弹出通知
        owner.notificationManager.notify(owner.notificationId, notification);
    }
}
