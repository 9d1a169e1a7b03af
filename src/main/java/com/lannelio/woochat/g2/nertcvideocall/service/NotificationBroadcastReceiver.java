/*
 * Handles the broadcast sent when the incoming-call notification is dismissed. It rejects the
 * signalling invite named by the intent's extras, then posts a hang-up event for that channel so
 * an open call screen closes itself.
 */
package com.lannelio.woochat.g2.nertcvideocall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;

import org.greenrobot.eventbus.EventBus;

import call.signalling.VideoCallManager;

/**
 * A dismissed incoming-call notification rejects the call and closes its screen.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!"notification_cancelled".equals(intent.getAction())) {
            return;
        }
        String requestId = intent.getStringExtra("invent_requestId");
        String channelId = intent.getStringExtra("invent_channelId");
        String fromAccountId = intent.getStringExtra("invent_fromAccountId");
        // Message calls carry a local request id and have no signalling invite to reject.
        if (requestId != null && !requestId.endsWith("custom_call")) {
            ((NERTCVideoCallImpl) VideoCallManager.getInstance()).rejectCall(
                    new InviteParamBuilder(channelId, fromAccountId, requestId), true, null);
        }
        // This is posted even when no invite was rejected; NERTCAudioCallActivity hangs up only
        // when the event's id matches its own channel id, ignoring case.
        EventBus.getDefault().post(new HangUpNertcEvent(channelId));
    }
}
