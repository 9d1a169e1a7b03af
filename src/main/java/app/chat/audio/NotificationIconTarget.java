/*
 * Final step of the tray notification: it receives the circle-cropped avatar bitmap, places it in
 * the prepared RemoteViews, sets those views as the builder's content and posts the notification.
 */
package app.chat.audio;

import androidx.core.app.NotificationCompat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import app.strings.ImResourceIds;

public class NotificationIconTarget extends CustomTarget<Object> {

    public final ChatNotifier notifier;
    public final RemoteViews views;
    public final NotificationCompat.Builder builder;

    public NotificationIconTarget(ChatNotifier notifier, RemoteViews views, NotificationCompat.Builder builder) {
        super();
        this.notifier = notifier;
        this.views = views;
        this.builder = builder;
    }

    @Override
    public void onResourceReady(final Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        views.setImageViewBitmap(ImResourceIds.iv_head, bitmap);
        builder.setContent(views);
        Notification notification = builder.build();
        // Each post uses the current static NOTIFICATION_ID and then increments it, so a later
        // message gets a new ID and appears beside earlier notifications instead of replacing
        // them.
        notifier.notificationManager.notify(ChatNotifier.NOTIFICATION_ID, notification);
        ChatNotifier.NOTIFICATION_ID++;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
