/*
 * Builds the user agent "spark-live/<versionName>/<versionCode> (Android <release>)" from the
 * app's package info and the OS release, logs it and returns it. For example, versionName 1.2.3,
 * versionCode 45 and release 13 give "spark-live/1.2.3/45 (Android 13)".
 */
package app.session2;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import shared.app.base.util.AppLogger;

public class UserAgentHelper {
    public final static String appName = "spark-live".toLowerCase();

    public static String getUserAgent(Application application) {
        StringBuffer stringBuffer = new StringBuffer();
        // These defaults are kept when a lookup throws NameNotFoundException. The two lookups have
        // separate try blocks, so one can fail while the other still succeeds.
        String versionName = "0.0";
        int versionCode = 0;
        try {
            versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;  //版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;  //版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = Build.VERSION.RELEASE;

        stringBuffer.append(appName).append("/").append(versionName).append("/").append(versionCode).append(" ").append("(Android " + version + ")");

        AppLogger.log("getUserAgent", stringBuffer.toString());
        return stringBuffer.toString();
    }
}
