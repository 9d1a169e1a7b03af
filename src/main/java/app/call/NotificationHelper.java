/*
 * A process-wide holder for the Application, its NotificationManager, the activity that
 * notifications open and a running notification id, all read by ChatNotificationTarget. init must
 * run before any notification is built, because the application and the manager are null until
 * then.
 */
package app.call;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {

    public NotificationHelper() {
    }

    public static class Holder {
        public static final NotificationHelper instance = new NotificationHelper();
    }

    public static NotificationHelper getInstance() {
        return Holder.instance;
    }

    public Application application;

    public NotificationManager notificationManager;

    public void init(Application application) {
        this.application = application;
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public int notificationId = 0;// 同一个应用内的每个通知必须有一个独特的ID 如果重用 一个旧的通知将被覆盖

    /**
     * Used as the Intent's target class, so it must be set before the first notification is
     * tapped.
     */
    public Class<?> targetActivity;

    public void setTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
    }
}
