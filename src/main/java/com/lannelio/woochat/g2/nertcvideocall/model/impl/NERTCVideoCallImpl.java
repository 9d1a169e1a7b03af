/*
 * Runs a one-to-one call on two layers: an IM signalling channel for create, invite, accept,
 * reject, cancel and close, and an RTC media channel joined with a server-issued token. Signalling
 * events from the online and offline observers funnel into onSignallingEvent, which drops events
 * of other channels. The RTC callbacks turn uids into accounts through memberAccounts. Call state
 * lives in imChannelId, inviteParams, incomingInvite, memberAccounts and connected, and resetCall
 * clears it. A main-thread timer ends an unanswered outgoing call after timeOut milliseconds.
 */
package com.lannelio.woochat.g2.nertcvideocall.model.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannelio.woochat.g2.nertcvideocall.utils.MyCallCustomInfo;
import com.lannelio.woodata.entities.response.RTCTokenRe;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.media.CallTokenLoader;
import app.media.TokenResponseListener;
import call.signalling.CallEventListener;
import call.signalling.CallJoinListener;
import call.signalling.VideoCallManager;
import call.signalling.callback.CallEventDispatcher;
import call.signalling.callback.CallInviteAdapter;
import call.signalling.callback.CreateChannelCallback;
import call.signalling.callback.InviteCallback;
import call.signalling.callback.WrappedCallback;
import http.request.MatchRequester;

/**
 * One-to-one call engine: IM signalling (channel, invites, acks) plus the RTC channel. Outgoing
 * calls run CreateChannelCallback, ImJoinCallback and RtcJoinCallback; events reach the call
 * screens through eventDispatcher.
 */
public class NERTCVideoCallImpl extends VideoCallManager {
    public static final String TAG = "NERTCVideoCallImpl";
    /**
     * The server path the own RTC uid is posted to in exchange for a token.
     */
    public static final String TOKEN_PATH = "/call/rtcToken";
    /**
     * Custom info attached to a reject made without the user. REJECT handling checks it to tell
     * busy apart from refusal.
     */
    public static final String BUSY = "busy";

    public static NERTCVideoCallImpl instance;

    public Context context;
    public NERtc nertc;
    /**
     * Bound to the main looper, so timeoutTask always runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String appKey;
    public CallInviteAdapter eventHandler;
    public final CallEventDispatcher eventDispatcher = new CallEventDispatcher();

    /**
     * Id of the joined signalling channel, null when there is no call. It is the key for filtering
     * stale events and for leave and close.
     */
    public String imChannelId;
    public String selfAccount;
    public String peerAccount;
    /**
     * Own RTC uid, taken from the channel member list by updateMembers and used for both the token
     * request and the RTC join.
     */
    public long currentUid;
    /**
     * Becomes true only when a remote user joins the RTC channel. It decides whether hangup
     * cancels or rejects invites before closing.
     */
    public boolean connected;
    /**
     * Outgoing invites not yet answered. The timeout acts only while this list is non-empty, and
     * cancelInvites empties it.
     */
    public final List<InviteParamBuilder> inviteParams = new ArrayList<>();
    /**
     * RTC uid to IM account, filled from channel member lists and JOIN events.
     */
    public final Map<Long, String> memberAccounts = new HashMap<>();
    public ChannelFullInfo currentChannel;
    public String channelName;
    /** The invite this phone is ringing for, until it is answered or cancelled. */
    public InviteParamBuilder incomingInvite;
    /**
     * Milliseconds, here 30 seconds, from the last invite sent until the timeout fires.
     */
    public int timeOut = 30000;

    public final Runnable timeoutTask = () -> {
        // Fires only if nobody has joined the media channel and invites are still pending. It then
        // cancels and closes the call before reporting the timeout.
        if (!connected && !inviteParams.isEmpty()) {
            cancelCall(null);
            eventDispatcher.timeOut();
        }
    };

    public final NERtcCallback rtcCallback = new NERtcCallback() {
        @Override
        public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
            // A result of 0 means the join succeeded. The reported id is the RTC channel id, not
            // the signalling one.
            if (result == 0) {
                eventDispatcher.onGetChannelId(channelId);
            }
        }

        @Override
        public void onLeaveChannel(int result) {
        }

        @Override
        public void onUserJoined(long uid) {
            // The first remote media join marks the call connected and stops the ring timer, so a
            // later hangup only closes the channel.
            connected = true;
            handler.removeCallbacks(timeoutTask);
            eventDispatcher.onUserEnter(uid, accountOf(uid));
        }

        @Override
        public void onUserLeave(long uid, int reason) {
            eventDispatcher.onUserLeave(accountOf(uid));
        }

        @Override
        public void onUserAudioStart(long uid) {
            eventDispatcher.onAudioAvailable(uid, true);
        }

        @Override
        public void onUserAudioStop(long uid) {
            eventDispatcher.onAudioAvailable(uid, false);
        }

        @Override
        public void onUserVideoStart(long uid, int maxProfile) {
            eventDispatcher.onCameraAvailable(uid, true);
        }

        @Override
        public void onUserVideoStop(long uid) {
            eventDispatcher.onCameraAvailable(uid, false);
        }

    };

    public final NERtcStatsObserver statsObserver = new NERtcStatsObserver() {
        @Override
        public void onNetworkQuality(NERtcNetworkQualityInfo[] stats) {
            eventDispatcher.onUserNetworkQuality(stats);
        }
    };

    public final Observer<ChannelCommonEvent> onlineObserver = this::onSignallingEvent;

    /**
     * Events stored while offline arrive as one list and are replayed in order through the same
     * handler.
     */
    public final Observer<ArrayList<ChannelCommonEvent>> offlineObserver = events -> {
        for (ChannelCommonEvent event : events) {
            onSignallingEvent(event);
        }
    };

    /**
     * Holds the wrapper that requestToken hands in, so the token loader can report its result to
     * it.
     */
    public static class TokenLoadCallback implements CallTokenLoader.TokenCallback {
        public final RequestCallbackWrapper<String> resultCallback;

        public TokenLoadCallback(RequestCallbackWrapper<String> resultCallback) {
            this.resultCallback = resultCallback;
        }
    }

    public void onSignallingEvent(ChannelCommonEvent event) {
        // Without base info the channel id is null. Such events can still be INVITE or
        // CANCEL_INVITE but never pass the channel filter below.
        String channelId = event.getChannelBaseInfo() != null ? event.getChannelBaseInfo().getChannelId() : null;
        String from = event.getFromAccountId();
        switch (event.getEventType()) {
            case INVITE:
                // Remembered so hangup can reject this invite. A newer invite replaces an older
                // one.
                incomingInvite = new InviteParamBuilder(channelId, from, ((InvitedEvent) event).getRequestId());
                eventDispatcher.onInvited((InvitedEvent) event);
                return;
            case CANCEL_INVITE:
                // An invitee has not joined the channel yet, so only another call's cancel is stale.
                if (imChannelId == null || TextUtils.equals(imChannelId, channelId)) {
                    eventDispatcher.onCancelByUserId(from);
                    resetCall();
                }
                return;
            default:
                break;
        }
        // Everything else belongs to the joined channel; events of another channel are stale.
        if (imChannelId == null || !TextUtils.equals(imChannelId, channelId)) {
            return;
        }
        switch (event.getEventType()) {
            case REJECT:
                handler.removeCallbacks(timeoutTask);
                // The busy marker from rejectCall turns a reject into a busy report.
                if (BUSY.equals(event.getCustomInfo())) {
                    eventDispatcher.onUserBusy(from);
                } else {
                    eventDispatcher.onRejectByUserId(from);
                }
                // Still not connected here, so hangup cancels any other pending invites and then
                // closes the channel.
                hangup(null);
                break;
            case ACCEPT:
                eventDispatcher.onUserAccept(from);
                break;
            case JOIN:
                MemberInfo member = ((UserJoinEvent) event).getMemberInfo();
                memberAccounts.put(member.getUid(), member.getAccountId());
                break;
            case LEAVE:
                eventDispatcher.onUserLeave(from);
                break;
            case CLOSE:
                // The peer closed the channel, so only local state is reset and nothing is sent
                // back.
                eventDispatcher.onCallEnd(from);
                resetCall();
                break;
            default:
                break;
        }
    }

    public String accountOf(long uid) {
        String account = memberAccounts.get(uid);
        // Falls back to the single peer's account when the uid is not mapped yet, as when the RTC
        // join arrives before the signalling JOIN.
        return account != null ? account : peerAccount;
    }

    /** Leaves RTC and forgets the call, without telling the peer. */
    public void resetCall() {
        handler.removeCallbacks(timeoutTask);
        if (nertc != null) {
            // Only the media channel is left here. Callers that must leave or close the signalling
            // channel save imChannelId first, because it is nulled below.
            nertc.leaveChannel();
        }
        imChannelId = null;
        incomingInvite = null;
        currentChannel = null;
        connected = false;
        inviteParams.clear();
        memberAccounts.clear();
    }

    @Override
    public void addListener(CallEventListener listener) {
        // Removing first keeps a listener from being added twice and prunes cleared references.
        // Weak references keep the dispatcher from holding a screen alive.
        removeListener(listener);
        eventDispatcher.listeners.add(new java.lang.ref.WeakReference<>(listener));
    }

    @Override
    public void removeListener(CallEventListener listener) {
        eventDispatcher.listeners.removeIf(reference -> reference.get() == null || reference.get() == listener);
    }

    @Override
    public void joinChannel(String callAccid, String selfAccid, ChannelType channelType, MyCallCustomInfo customInfo, CallJoinListener callJoinListener) {
        resetCall();
        selfAccount = selfAccid;
        peerAccount = callAccid;
        // One random UUID serves as both the channel name and the first invite's request id.
        String requestId = UUID.randomUUID().toString();
        channelName = requestId;
        ArrayList<String> members = new ArrayList<>();
        members.add(callAccid);
        // The rest of the outgoing flow runs in CreateChannelCallback once the channel exists.
        NIMClient.getService(SignallingService.class).create(channelType, channelName, null)
                .setCallback(new CreateChannelCallback(this, 1, channelName, channelType, requestId, members, null, customInfo, callJoinListener));
    }

    @Override
    public void accept(InviteParamBuilder inviteParam, String selfAccid, CallJoinListener callJoinListener) {
        resetCall();
        selfAccount = selfAccid;
        peerAccount = inviteParam.getAccount();
        NIMClient.getService(SignallingService.class).acceptInviteAndJoin(inviteParam, 0L)
                .setCallback(new RequestCallback<ChannelFullInfo>() {
                    @Override
                    public void onSuccess(ChannelFullInfo info) {
                        // The order matters: updateMembers must run before requestToken, because
                        // it sets currentUid, which both the token and the RTC join use.
                        imChannelId = info.getChannelId();
                        eventDispatcher.onGetIMChannelId(imChannelId);
                        updateMembers(NERTCVideoCallImpl.this, info.getMembers(), info.getChannelId());
                        requestToken(currentUid, new RequestCallbackWrapper<String>() {
                            @Override
                            public void onResult(int code, String token, Throwable exception) {
                                // A failed token load cancels and closes the call and reports an
                                // error, so the listener gets no join result.
                                if (code != 200) {
                                    handleRequestFailure(NERTCVideoCallImpl.this);
                                    return;
                                }
                                int result = joinRtcChannel(NERTCVideoCallImpl.this, token, info.getChannelId());
                                if (result == 0) {
                                    callJoinListener.onJoinChannel(info);
                                } else {
                                    callJoinListener.onJoinFail("join rtc channel failed", result);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code) {
                        callJoinListener.onJoinFail("accept failed", code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception has no code, so -1 is reported.
                        callJoinListener.onJoinFail("accept failed", -1);
                    }
                });
    }

    /** Ends the call for both sides: pending invites are cancelled or, ringing here, rejected, and the channel is closed. */
    @Override
    public void hangup(RequestCallback<Void> callback) {
        // Before anyone joins, outgoing invites are cancelled and a ringing invite is rejected as
        // by the user, without the busy marker. Once connected, hangup only closes the channel.
        if (!connected) {
            cancelInvites();
            if (incomingInvite != null) {
                rejectCall(incomingInvite, true, null);
            }
        }
        closeChannel(callback);
    }

    @Override
    public void cancelCall(RequestCallback<Void> callback) {
        // Unlike hangup, this cancels invites even when connected and never rejects an incoming
        // invite.
        cancelInvites();
        closeChannel(callback);
    }

    /** Leaves the channel without closing it for the others. */
    @Override
    public void leave(RequestCallback<Void> callback) {
        // Saved before resetCall nulls it. With no channel the callback succeeds at once.
        String channelId = imChannelId;
        resetCall();
        if (channelId == null) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        NIMClient.getService(SignallingService.class).leave(channelId, false, null)
                .setCallback(new WrappedCallback(this, callback));
    }

    public void rejectCall(InviteParamBuilder inviteParam, boolean byUser, RequestCallback<Void> callback) {
        // Clears the ringing invite only when it is the one being rejected, so turning away a
        // second caller keeps the current one.
        if (incomingInvite != null && TextUtils.equals(incomingInvite.getRequestId(), inviteParam.getRequestId())) {
            incomingInvite = null;
        }
        // A reject not made by the user tells the caller the line is busy.
        if (!byUser) {
            inviteParam.customInfo(BUSY);
        }
        // A null callback is passed on as is.
        NIMClient.getService(SignallingService.class).rejectInvite(inviteParam).setCallback(callback);
    }

    @Override
    public void setRemoteVideoView(NERtcVideoView remoteVideoView, long uId) {
        if (nertc != null) {
            nertc.setupRemoteVideoCanvas(remoteVideoView, uId);
        }
    }

    public void requestToken(long uid, RequestCallbackWrapper<String> callback) {
        Map<String, Object> req = new HashMap<>();
        // The request body is {"uid": uid}, and the response reaches the wrapper through
        // TokenResponseListener.
        req.put("uid", uid);
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple(TOKEN_PATH, req, RTCTokenRe.class,
                new TokenResponseListener(CallTokenLoader.TokenLoaderHolder.INSTANCE, new TokenLoadCallback(callback)));
    }

    public void release() {
        resetCall();
        // Both signalling observers are unregistered, which is what the false flag means.
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(onlineObserver, false);
        NIMClient.getService(SignallingServiceObserver.class).observeOfflineNotification(offlineObserver, false);
        if (nertc != null) {
            nertc.release();
            // Once nulled, joinRtcChannel returns -1, and the RTC calls in setRemoteVideoView and
            // resetCall are skipped.
            nertc = null;
        }
    }

    public void cancelInvites() {
        handler.removeCallbacks(timeoutTask);
        // Each pending invite is cancelled without a callback, so failures are not seen. The list
        // is cleared afterwards.
        for (InviteParamBuilder param : new ArrayList<>(inviteParams)) {
            NIMClient.getService(SignallingService.class).cancelInvite(param);
        }
        inviteParams.clear();
    }

    public void closeChannel(RequestCallback<Void> callback) {
        // Same pattern as leave, but closes the channel for every member.
        String channelId = imChannelId;
        resetCall();
        if (channelId == null) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        NIMClient.getService(SignallingService.class).close(channelId, false, null)
                .setCallback(new WrappedCallback(this, callback));
    }

    /**
     * Invites one more user into the current channel.
     */
    public static void startInvite(NERTCVideoCallImpl impl, ChannelType channelType, String account, int joinType, int uid) {
        // Does nothing before an outgoing channel exists. The uid is only logged, and a fresh
        // request id is generated with no member list or custom info.
        if (impl.currentChannel == null) {
            return;
        }
        Log.d(TAG, "startInvite " + account + " uid=" + uid);
        sendInvite(impl, joinType, channelType, account, impl.channelName, impl.currentChannel, null, null, null);
    }

    public static void handleJoinFailure(NERTCVideoCallImpl impl, int code, String channelId) {
        Log.d(TAG, "join failed code=" + code);
        impl.resetCall();
        // The signalling channel is closed without a callback after local state is reset.
        if (channelId != null) {
            NIMClient.getService(SignallingService.class).close(channelId, false, null);
        }
    }

    public static void updateMembers(NERTCVideoCallImpl impl, List<MemberInfo> members, String channelName) {
        // The map is rebuilt from scratch. If the own account is missing from the list, currentUid
        // keeps its old value.
        impl.memberAccounts.clear();
        for (MemberInfo member : members) {
            impl.memberAccounts.put(member.getUid(), member.getAccountId());
            if (TextUtils.equals(member.getAccountId(), impl.selfAccount)) {
                impl.currentUid = member.getUid();
            }
        }
        // accept passes the signalling channel id here, so channelName then holds that id.
        impl.channelName = channelName;
    }

    public static void sendInvite(NERTCVideoCallImpl impl, int joinType, ChannelType channelType, String account, String channelName,
                                  ChannelFullInfo channelInfo, String requestId, ArrayList members, MyCallCustomInfo customInfo) {
        impl.currentChannel = channelInfo;
        String inviteId = requestId != null ? requestId : UUID.randomUUID().toString();
        InviteParamBuilder param = new InviteParamBuilder(channelInfo.getChannelId(), account, inviteId);
        JsonObject info = new JsonObject();
        // The custom info is a JSON string such as
        // {"joinType":1,"channelType":<value>,"channelName":"<name>","isMatchCall":true,"members":["b"]},
        // where isMatchCall and members appear only when given.
        info.addProperty("joinType", joinType);
        info.addProperty("channelType", channelType.getValue());
        info.addProperty("channelName", channelName);
        if (customInfo != null) {
            info.addProperty("isMatchCall", customInfo.isMatchCall);
        }
        if (members != null) {
            JsonArray array = new JsonArray();
            for (Object member : members) {
                array.add(String.valueOf(member));
            }
            info.add("members", array);
        }
        param.customInfo(info.toString());
        // Offline delivery lets a callee who is not online receive the invite later.
        param.offlineEnabled(true);
        NIMClient.getService(SignallingService.class).invite(param)
                .setCallback(new InviteCallback(impl, channelInfo, account, inviteId, param));
        // The timer restarts with every invite, so the timeout counts from the last one sent.
        impl.handler.removeCallbacks(impl.timeoutTask);
        impl.handler.postDelayed(impl.timeoutTask, impl.timeOut);
    }

    public static int joinRtcChannel(NERTCVideoCallImpl impl, String token, String channelId) {
        if (impl.nertc == null) {
            // -1 signals that there is no engine. Otherwise the RTC result is returned, with 0
            // meaning success.
            return -1;
        }
        return impl.nertc.joinChannel(token, channelId, impl.currentUid);
    }

    public static void handleRequestFailure(NERTCVideoCallImpl impl) {
        // Cancels pending invites and closes the channel before reporting -1.
        impl.cancelCall(null);
        impl.eventDispatcher.onError(-1, "load token failed");
    }
}
