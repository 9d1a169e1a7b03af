package app.badge;

import android.content.Context;
import android.content.Intent;

/**
 * Sets the count on the app's launcher icon through the badge broadcast that launchers listen to.
 */
public class BadgeUtils {

    /**
     * False when the app has no launcher activity to put the count on.
     */
    public static boolean applyCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
        return true;
    }
}
