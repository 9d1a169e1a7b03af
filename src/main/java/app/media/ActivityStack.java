/*
 * Keeps an ordered list of live activities by registering as an application lifecycle callback, so
 * finishAll can close every tracked activity at once. Creation appends an activity to the end of
 * the list and destruction removes it. getInstance lazily builds one shared instance with
 * double-checked locking on the class.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Activity栈管理
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Declared volatile so the double-checked lock in getInstance never hands out a partly built
     * object.
     */
    public static volatile ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public LinkedList<Activity> activities = new LinkedList<>();

    /**
     * 结束所有的activity
     **/
    public void finishAll() {
        // Each activity is only asked to finish here; it leaves the list when onActivityDestroyed
        // is later called for it.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Removing first keeps each activity in the list at most once and moves a re-created one
        // to the end.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

}
