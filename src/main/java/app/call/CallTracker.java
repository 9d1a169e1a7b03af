package app.call;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the last resumed activity until it is destroyed, and keeps the screens on which call
 * notices stay hidden (ChatNotifier reads both).
 */
public class CallTracker implements Application.ActivityLifecycleCallbacks {

    public static class Holder {
        public static final CallTracker INSTANCE = new CallTracker();
    }

    public static CallTracker getInstance() {
        return Holder.INSTANCE;
    }

    public Activity current;
    public List<Class<?>> ignoredClasses = new ArrayList<>();

    public void ignoreActivity(Class<?> cls) {
        if (!ignoredClasses.contains(cls)) {
            ignoredClasses.add(cls);
        }
    }

    /**
     * Forgets the tracked activity when it is the one named by tag (its toString()).
     */
    public void track(String tag) {
        if (current != null && current.toString().equals(tag)) {
            current = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }
}
