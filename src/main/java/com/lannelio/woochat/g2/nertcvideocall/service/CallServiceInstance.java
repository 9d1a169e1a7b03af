/*
 * Routes every incoming call invite by the app's current screen state, which it tracks itself as
 * an activity lifecycle callback. The lifecycle methods keep currentActivity as the resumed screen
 * and set callActive while a call screen exists. onIncomingInvite reads both, plus the
 * ignored-screen list, and then does one of three things: rejects the invite, posts a notification
 * that opens the call screen, or starts that screen directly. callDelegate feeds invites in and
 * clears the notification when the caller cancels. context and notificationManager are public
 * fields set from outside; while context is null, every invite is rejected.
 */
package com.lannelio.woochat.g2.nertcvideocall.service;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woochat.g2.ui.ui.VideoStrategyActivity;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import java.util.ArrayList;
import java.util.List;

import app.call.CallNotifier;
import call.signalling.CallEventListener;
import call.signalling.CallSessionMarker;
import call.signalling.VideoCallManager;

/**
 * Receives signalling invites for the whole app. An invite opens the call screen, or a
 * notification when no screen is in front; it is answered busy while a call is on or while one
 * of the ignored screens is in front.
 */
public class CallServiceInstance implements Application.ActivityLifecycleCallbacks {
    /**
     * Posting and cancelling use this same id, so a later invite replaces an earlier notification
     * and stopCallService removes whichever one is showing.
     */
    public static final int NOTIFICATION_ID = 1025;

    public static CallSessionMarker callSession;

    public Context context;
    public NotificationManager notificationManager;
    public VideoCallManager videoCall;
    public boolean floatPermissionGranted;
    /**
     * Set when a call screen is created and cleared when one is destroyed; while it is true, every
     * new invite is rejected.
     */
    public boolean callActive;
    /**
     * The resumed screen, or null between a pause and the next resume; null is how
     * onIncomingInvite tells that the app is in the background.
     */
    public Activity currentActivity;
    /**
     * Screens during which invites are rejected; ignoreActivity adds each class at most once.
     */
    public final List<Class<?>> ignoredActivities = new ArrayList<>();

    /**
     * The nested class is initialized on the first getInstance call, so the JVM creates the single
     * instance lazily and exactly once.
     */
    public static class Holder {
        public static final CallServiceInstance INSTANCE = new CallServiceInstance();
    }

    public static CallServiceInstance getInstance() {
        return Holder.INSTANCE;
    }

    public void ignoreActivity(Class<?> activityClass) {
        if (!ignoredActivities.contains(activityClass)) {
            ignoredActivities.add(activityClass);
        }
    }

    /**
     * Only onInvited and onCancelByUserId act; every other callback is empty.
     */
    public final CallEventListener callDelegate = new CallEventListener() {
        @Override
        public void onInvited(InvitedEvent invitedEvent) {
            onIncomingInvite(invitedEvent);
        }

        @Override
        public void onRejectByUserId(String userId) {
        }

        @Override
        public void onCancelByUserId(String userId) {
            // The caller gave up before anyone answered, so the pending notification is removed; a
            // call screen that is already open is not closed here.
            stopCallService();
        }

        @Override
        public void onCameraAvailable(long uid, boolean available) {
        }

        @Override
        public void onGetChannelId(long channelId) {
        }

        @Override
        public void onGetIMChannelId(String channelId) {
        }

        @Override
        public void onUserDisconnect(String userId) {
        }

        @Override
        public void onAudioAvailable(long uid, boolean available) {
        }

        @Override
        public void onCallEnd(String userId) {
        }

        @Override
        public void timeOut() {
        }

        @Override
        public void onUserAccept(String userId) {
        }

        @Override
        public void onUserBusy(String userId) {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
        }

        @Override
        public void onUserLeave(String userId) {
        }

        @Override
        public void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats) {
        }

        @Override
        public void onUserEnter(long uid, String accId) {
        }
    };

    public void onIncomingInvite(InvitedEvent event) {
        String channelId = event.getChannelBaseInfo().getChannelId();
        String fromAccountId = event.getFromAccountId();
        String requestId = event.getRequestId();
        ChannelType channelType = event.getChannelBaseInfo().getType();
        // Only the exact class of the front screen is checked, so a subclass of an ignored screen
        // does not match.
        boolean ignored = currentActivity != null && ignoredActivities.contains(currentActivity.getClass());
        // In the busy and blocked cases, the invite is rejected with its own channel, caller and
        // request ids, and no screen or notification is shown.
        if (callActive || ignored || context == null) {
            ((NERTCVideoCallImpl) VideoCallManager.getInstance()).rejectCall(
                    new InviteParamBuilder(channelId, fromAccountId, requestId), false, null);
            return;
        }
        Bundle extras = new Bundle();
        // These keys must match what the call screens read: NERTCAudioCallActivity reads the
        // channel, request and caller ids plus invent_call_received.
        extras.putString("invent_call_type", "0");
        extras.putString("invent_channel_type", String.valueOf(channelType.getValue()));
        extras.putString("invent_channelId", channelId);
        extras.putString("invent_requestId", requestId);
        extras.putString("invent_fromAccountId", fromAccountId);
        Intent intent = new Intent();
        // NEW_TASK is required because the start comes from a plain Context rather than an
        // activity; SINGLE_TOP reuses the call screen if it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Audio channels open the voice screen; any other channel type opens the video screen.
        intent.setClass(context, channelType == ChannelType.AUDIO ? NERTCAudioCallActivity.class : NERTCVideoCallActivity.class);
        intent.putExtras(extras);
        intent.putExtra("invent_call_received", true);
        if (currentActivity == null) {
            // In the background the notification opens the call screen.
            Notification notification = CallNotifier.buildCallNotification(context, intent, requestId, fromAccountId,
                    String.valueOf(channelType.getValue()), channelId);
            // Without a manager, the notification is built but never shown.
            if (notificationManager != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
            return;
        }
        // A screen is in front, so the call screen starts at once.
        context.startActivity(intent);
    }

    /** Removes the incoming-call notification once the call is shown or over. */
    public void stopCallService() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * These three screens count as a call in progress for callActive.
     */
    public static boolean isCallScreen(Activity activity) {
        return activity instanceof NERTCVideoCallActivity || activity instanceof NERTCAudioCallActivity
                || activity instanceof VideoStrategyActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation and destruction, not resume and pause, bound callActive, so a call screen
        // sitting in the background still blocks new invites.
        if (isCallScreen(activity)) {
            callActive = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a late pause of an older screen from clearing a screen that has
        // already resumed.
        if (currentActivity == activity) {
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
        // There is one flag, not a count, so destroying any call screen clears it even if another
        // call screen is still alive.
        if (isCallScreen(activity)) {
            callActive = false;
        }
    }
}
