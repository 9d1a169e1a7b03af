package app.chat.audio;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import app.strings.ImResourceIds;

/**
 * Final step: puts the loaded avatar into the custom view and posts the notification.
 */
public class NotificationIconTarget extends j.d.a.p.j.c {

    public final ChatNotificationHelper notifier;
    public final RemoteViews views;
    public final h.j.h.i_2 builder;

    public NotificationIconTarget(ChatNotificationHelper notifier, RemoteViews views, h.j.h.i_2 builder) {
        super();
        this.notifier = notifier;
        this.views = views;
        this.builder = builder;
    }

    @Override
    public void onResourceReady(final Object resource, j.d.a.p.k.b transition) {
        // The request must keep yielding a Bitmap, or this cast throws.
        Bitmap bitmap = (Bitmap) resource;
        views.setImageViewBitmap(ImResourceIds.iv_head, bitmap);
        builder.F.contentView = views;
        Notification notification = builder.a();
        notifier.notificationManager.notify(ChatNotificationHelper.NOTIFICATION_ID, notification);
        // Advancing the id after posting makes the next message a new notification instead of
        // replacing this one.
        ChatNotificationHelper.NOTIFICATION_ID++;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
