/*
 * Turns a user lookup result into a system-tray notification for an incoming chat message. The
 * first user's avatar is fetched by Glide as an 80x80 cached file, and only once that file is
 * ready is a NotificationCompat builder filled with the nickname, the message digest, a tap intent
 * and a channel. A RemoteViews layout is chosen by how dark the theme background is. A second
 * Glide load turns the same file into a circle-cropped bitmap and hands the unfinished builder and
 * views to NotificationIconTarget, which posts the notification. An empty list or a failed lookup
 * posts nothing.
 */
package app.chat.audio;

import androidx.core.app.NotificationCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import app.chat.util.ChatHelper;
import app.media.UserCache;
import app.strings.DrawableRes;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;

import java.io.File;
import java.util.List;

public class IncomingMessageNotifier implements UserCache.UserCallback {

    /**
     * Shared notifier that supplies the application context, the notification manager and the tap
     * intent.
     */
    public final ChatNotifier notifier;
    public final IMMessage message;

    public IncomingMessageNotifier(ChatNotifier notifier,
                                   IMMessage message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void onGetUserBeans(final List<UserBean> list) {
        // Only the first user is used; a null or empty list ends here without any notification.
        if (list != null && list.size() > 0) {
            RequestBuilder avatarBuilder = Glide.with(notifier.application)
                    .asFile()
                    .load(list.get(0).smallIcon)
                    .override(80, 80);
            // Everything below runs inside this callback, so nothing is shown until the avatar
            // file has been fetched.
            avatarBuilder.into(new CustomTarget<Object>() {
                        @Override
                        public void onResourceReady(final Object resource, Transition transition) {

                            // The cast holds because the request was made with asFile().
                            final File file = (File) resource;

                            //弹通知栏
                            String nickname = list.get(0).nickname;
                            String content = ChatHelper.getMessageDigest(message);
                            //创建Intent
                            Intent intent = notifier.createNotificationIntent(message);
                            // The request code follows the message uuid, so each posted
                            // notification gets its own PendingIntent. With a shared code,
                            // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier one.
                            PendingIntent intent2 = PendingIntent.getActivity(notifier.application, String.valueOf(message.getUuid()).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            int iconResource = DrawableRes.icon_logo;

                            //适配高版本
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // The channel ID must match the one given to the builder below;
                                // registering an ID that already exists does not add a second
                                // channel, so repeating this for every message leaves a single
                                // channel.
                                NotificationChannel notificationChannel = new NotificationChannel("incoming_msg_notification_channel_id_02_bridatra", "in_message_channel_bridatra", NotificationManager.IMPORTANCE_HIGH);
                                notificationChannel.setDescription("Message notification");
                                if (notifier.notificationManager != null) {
                                    notifier.notificationManager.createNotificationChannel(notificationChannel);
                                }
                            }

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(notifier.application, "incoming_msg_notification_channel_id_02_bridatra");
                            builder.setContentTitle(nickname); //设置标题
                            builder.setContentText(content); //设置消息内容
                            builder.setAutoCancel(true); //设置点击后消失
                            builder.setContentIntent(intent2); //设置跳转
                            builder.setTicker(nickname);
                            builder.setSmallIcon(iconResource); //设置状态栏图标
                            // 7 is DEFAULT_SOUND (1) plus DEFAULT_VIBRATE (2) plus DEFAULT_LIGHTS
                            // (4); from Android O on, the channel's settings decide these instead.
                            builder.setDefaults(7); //设置声音+灯光+震动
                            // Priority only takes effect below Android O; from O on, the channel's
                            // IMPORTANCE_HIGH plays that role.
                            builder.setPriority(NotificationCompat.PRIORITY_MAX); //设置优先级，使其具有提升功能
                            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                            builder.setAutoCancel(true); //设置点击后自动消失

                            TypedArray typedArray = notifier.application.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
                            // Falls back to opaque black when the theme does not define
                            // colorBackground.
                            int backgroundColor = typedArray.getColor(0, 0xFF000000);
                            // The TypedArray has to be recycled once the color has been read.
                            typedArray.recycle();
                            backgroundColor = 0xFF000000 | backgroundColor;
                            int redDif = Color.red(0xFF000000) - Color.red(backgroundColor);
                            int greenDif = Color.green(0xFF000000) - Color.green(backgroundColor);
                            int blueDif = Color.blue(0xFF000000) - Color.blue(backgroundColor);
                            // Euclidean distance from black in RGB space, from 0 up to about
                            // 441.7. For a background of 0xFF303030 each difference is -48, giving
                            // sqrt(6912) ≈ 83.1, which is below 180, so the theme counts as dark;
                            // pure white gives about 441.7 and counts as light.
                            double diff = Math.sqrt(redDif * redDif + greenDif * greenDif + blueDif * blueDif);
                            boolean isColorDark = diff < 180.0;

                            // A dark background selects the white layout and a light background
                            // selects the black layout.
                            int layout = LayoutIds.notification_white_layout;
                            if (!isColorDark) layout = LayoutIds.notification_black_layout;
                            // The text views are filled here, but the avatar image is set later in
                            // NotificationIconTarget, which is also where these views become the
                            // builder's content.
                            final RemoteViews mRemoteView = new RemoteViews(notifier.application.getPackageName(), layout);
                            mRemoteView.setTextViewText(ImResourceIds.tv_nickname, nickname);
                            mRemoteView.setTextViewText(ImResourceIds.tv_content, content);

                            // The file from the first load is decoded again as a bitmap,
                            // center-cropped and then circle-cropped to 80x80, because RemoteViews
                            // takes a bitmap for its image view.
                            RequestBuilder iconBuilder = Glide.with(notifier.application)
                                    .asBitmap()
                                    .load(file)
                                    .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                                    .override(80, 80);
                            // The notification is posted only when this load succeeds; if the icon
                            // load fails, nothing reaches the tray.
                            iconBuilder.into(new NotificationIconTarget(notifier, mRemoteView, builder));
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * A failed user lookup posts no notification.
     */
    @Override
    public void onGetFailed() {

    }

}
