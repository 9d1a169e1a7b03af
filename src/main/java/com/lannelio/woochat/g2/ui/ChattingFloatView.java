/*
 * Shows a draggable floating button over the app's screens while a call continues in the
 * background; tapping it returns to the call screen. showFloatView records the call screen's class
 * and hideFloatView clears it. The lifecycle callbacks attach the float to each screen that
 * resumes and dismiss it on pause, so one screen carries it at a time. Resuming the call screen
 * itself clears callActivity, and the float stays off until showFloatView is called again.
 */
package com.lannelio.woochat.g2.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.chat.R;

/**
 * The floating window of a call in progress, used when the app may not draw over other apps: it
 * is attached to each screen of the app that comes to the front, except the call screen itself and
 * the screens on which it is never shown. A tap brings the call screen back.
 */
public class ChattingFloatView implements Application.ActivityLifecycleCallbacks {
    /**
     * Every float is shown and dismissed under this one tag, so dismissAppFloat removes the
     * current one whichever screen owns it.
     */
    public static final String TAG = "chattingFloat";

    public static class Holder {
        public static final ChattingFloatView INSTANCE = new ChattingFloatView();
    }

    public static ChattingFloatView getInstance() {
        return Holder.INSTANCE;
    }

    public Context context;
    /**
     * Matched by exact class; addNoShowActicity does not skip duplicates.
     */
    public List<Class<?>> noShowActivities = new ArrayList<>();
    /**
     * The call screen to return to; null while no float is wanted.
     */
    public Class<?> callActivity;
    public Activity currentActivity;

    public void setContext(Context context) {
        this.context = context;
    }

    public void addNoShowActicity(Class<?>... classes) {
        noShowActivities.addAll(Arrays.asList(classes));
    }

    public void showFloatView(Class<?> activityClass) {
        callActivity = activityClass;
        // With no resumed screen, only the class is stored; the float appears on the next
        // onActivityResumed.
        if (currentActivity != null) {
            attach(currentActivity);
        }
    }

    public void hideFloatView() {
        callActivity = null;
        if (currentActivity != null) {
            EasyFloat.dismissAppFloat(TAG);
        }
    }

    public void attach(Activity activity) {
        // No float is shown when there is no call to return to, on the call screen itself, or on a
        // listed screen.
        if (callActivity == null || activity.getClass() == callActivity || noShowActivities.contains(activity.getClass())) {
            return;
        }
        // The click listener captures this activity, so a tap starts the call screen from the
        // screen the float sits on.
        EasyFloat.with(activity)
                .setLayout(R.layout.float_chatting, view -> view.setOnClickListener(v -> backToCall(activity)))
                .setShowPattern(ShowPattern.ONLY_CURRENT)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag(TAG)
                .setDragEnable(true)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .show();
    }

    public void backToCall(Activity activity) {
        if (callActivity != null) {
            Intent intent = new Intent(activity, callActivity);
            // REORDER_TO_FRONT brings an existing call screen forward instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Reaching the call screen counts as being back in the call, so callActivity is cleared,
        // not just the float hidden.
        if (callActivity != null && activity.getClass() == callActivity) {
            hideFloatView();
        } else {
            attach(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            // Dismissed on pause so the next resumed screen can show its own float under the same
            // tag.
            EasyFloat.dismissAppFloat(TAG);
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
