// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: tells whether any activity of the app is started.
package com.netease.nimlib.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundWatcherCompat {
    private static int started;
    private static Application watched;

    public static synchronized void watch(Application application) {
        if (watched == application) return;
        watched = application;
        started = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
                started++;
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                started--;
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isBackground() {
        return started <= 0;
    }
}
