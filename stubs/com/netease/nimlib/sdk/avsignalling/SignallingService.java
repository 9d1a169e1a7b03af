// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: call channels, their members and invites, kept by the IM server.
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserLeaveEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every call channel, with its members and pending invites, lives in one static map guarded by
 * synchronizing on that map. All accounts that log in within this process therefore share them,
 * where the real SDK keeps them on the IM server. Each request takes the caller from
 * NimCore.account. Event notices go out through NimCore.signal only after the lock is released.
 */
public class SignallingService {
    public static final int PEER_OFFLINE = 10201;
    public static final int CHANNEL_NOT_EXIST = 10404;
    public static final int CHANNEL_EXISTS = 10405;
    public static final int NOT_IN_CHANNEL = 10406;
    public static final int ALREADY_IN_CHANNEL = 10407;
    public static final int INVITE_NOT_EXIST = 10408;
    public static final int INVITE_ACCEPTED = 10410;

    private static final Map<String, Channel> channels = new HashMap<>();
    private static final AtomicLong nextUid = new AtomicLong(1000);

    private static final class Channel {
        final ChannelBaseInfo info;
        final Map<String, MemberInfo> members = new LinkedHashMap<>();
        final Map<String, Invite> invites = new HashMap<>();

        Channel(ChannelBaseInfo info) {
            this.info = info;
        }
    }

    private static final class Invite {
        final String from;
        final String to;
        boolean accepted;

        Invite(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    /**
     * A name may be held by one open channel at a time.
     */
    public InvocationFuture<ChannelBaseInfo> create(ChannelType type, String channelName, String channelExt) {
        String me = NimCore.account;
        if (me == null) return NimFuture.fail(ResponseCode.RES_FORBIDDEN);
        synchronized (channels) {
            for (Channel channel : channels.values()) {
                if (channelName != null && channelName.equals(channel.info.getChannelName())) return NimFuture.fail(CHANNEL_EXISTS);
            }
            ChannelBaseInfo info = new ChannelBaseInfo(UUID.randomUUID().toString().replace("-", ""), channelName, type, channelExt, me,
                    System.currentTimeMillis());
            channels.put(info.getChannelId(), new Channel(info));
            return NimFuture.ok(info);
        }
    }

    /**
     * selfUid 0 lets the server pick the RTC uid; the other members hear of the join.
     */
    public InvocationFuture<ChannelFullInfo> join(String channelId, long selfUid, String customInfo, boolean offlineEnabled) {
        String me = NimCore.account;
        if (me == null) return NimFuture.fail(ResponseCode.RES_FORBIDDEN);
        MemberInfo member;
        ChannelFullInfo full;
        ArrayList<String> others;
        synchronized (channels) {
            Channel channel = channels.get(channelId);
            if (channel == null) return NimFuture.fail(CHANNEL_NOT_EXIST);
            if (channel.members.containsKey(me)) return NimFuture.fail(ALREADY_IN_CHANNEL);
            others = new ArrayList<>(channel.members.keySet());
            // With selfUid 0 the uid comes from a counter that starts at 1000. The first picked
            // uid is therefore 1001, and each later pick adds one. The real server chooses its own
            // uids.
            member = new MemberInfo(channelId, me, selfUid != 0 ? selfUid : nextUid.incrementAndGet(), System.currentTimeMillis());
            channel.members.put(me, member);
            full = new ChannelFullInfo(channel.info, new ArrayList<>(channel.members.values()));
        }
        for (String other : others) {
            NimCore.signal(other, new UserJoinEvent(full.getChannelBaseInfo(), member, customInfo), offlineEnabled);
        }
        return NimFuture.ok(full);
    }

    public InvocationFuture<Void> leave(String channelId, boolean offlineEnabled, String customInfo) {
        String me = NimCore.account;
        MemberInfo member;
        Channel channel;
        synchronized (channels) {
            channel = channels.get(channelId);
            if (channel == null) return NimFuture.fail(CHANNEL_NOT_EXIST);
            member = channel.members.remove(me);
            if (member == null) return NimFuture.fail(NOT_IN_CHANNEL);
        }
        for (String other : members(channel)) {
            NimCore.signal(other, new UserLeaveEvent(channel.info, member, customInfo), offlineEnabled);
        }
        return NimFuture.ok(null);
    }

    public InvocationFuture<Void> close(String channelId, boolean offlineEnabled, String customInfo) {
        String me = NimCore.account;
        Channel channel;
        synchronized (channels) {
            channel = channels.remove(channelId);
        }
        if (channel == null) return NimFuture.fail(CHANNEL_NOT_EXIST);
        for (String other : members(channel)) {
            if (!other.equals(me)) {
                NimCore.signal(other, new ChannelCommonEvent(channel.info, me, customInfo, SignallingEventType.CLOSE), offlineEnabled);
            }
        }
        return NimFuture.ok(null);
    }

    /**
     * The inviter must be in the channel; an invitee who is not logged in here gets the invite at login (code 10201).
     */
    public InvocationFuture<Void> invite(InviteParamBuilder param) {
        String me = NimCore.account;
        Channel channel;
        synchronized (channels) {
            channel = channels.get(param.getChannelId());
            if (channel == null) return NimFuture.fail(CHANNEL_NOT_EXIST);
            if (me == null || !channel.members.containsKey(me)) return NimFuture.fail(NOT_IN_CHANNEL);
            channel.invites.put(param.getRequestId(), new Invite(me, param.getAccount()));
        }
        boolean online = NimCore.signal(param.getAccount(),
                new InvitedEvent(channel.info, me, param.getAccount(), param.getRequestId(), param.getCustomInfo()), param.isOfflineEnabled());
        return online ? NimFuture.ok(null) : NimFuture.fail(PEER_OFFLINE);
    }

    public InvocationFuture<Void> cancelInvite(InviteParamBuilder param) {
        String me = NimCore.account;
        Channel channel;
        synchronized (channels) {
            channel = channels.get(param.getChannelId());
            Invite invite = channel == null ? null : channel.invites.get(param.getRequestId());
            if (invite == null || !invite.from.equals(me)) return NimFuture.fail(INVITE_NOT_EXIST);
            if (invite.accepted) return NimFuture.fail(INVITE_ACCEPTED);
            channel.invites.remove(param.getRequestId());
        }
        NimCore.signal(param.getAccount(),
                new CanceledInviteEvent(channel.info, me, param.getAccount(), param.getRequestId(), param.getCustomInfo()), param.isOfflineEnabled());
        return NimFuture.ok(null);
    }

    public InvocationFuture<Void> rejectInvite(InviteParamBuilder param) {
        return answer(param, InviteAckStatus.REJECT) == null ? NimFuture.fail(INVITE_NOT_EXIST) : NimFuture.ok(null);
    }

    public InvocationFuture<Void> acceptInvite(InviteParamBuilder param) {
        return answer(param, InviteAckStatus.ACCEPT) == null ? NimFuture.fail(INVITE_NOT_EXIST) : NimFuture.ok(null);
    }

    public InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(InviteParamBuilder param, long selfUid) {
        if (answer(param, InviteAckStatus.ACCEPT) == null) return NimFuture.fail(INVITE_NOT_EXIST);
        return join(param.getChannelId(), selfUid, param.getCustomInfo(), param.isOfflineEnabled());
    }

    private Channel answer(InviteParamBuilder param, InviteAckStatus status) {
        String me = NimCore.account;
        Channel channel;
        synchronized (channels) {
            channel = channels.get(param.getChannelId());
            Invite invite = channel == null ? null : channel.invites.get(param.getRequestId());
            if (invite == null || !invite.to.equals(me) || invite.accepted) return null;
            if (status == InviteAckStatus.ACCEPT) {
                invite.accepted = true;
            } else {
                channel.invites.remove(param.getRequestId());
            }
        }
        NimCore.signal(param.getAccount(),
                new InviteAckEvent(channel.info, me, param.getAccount(), param.getRequestId(), param.getCustomInfo(), status), param.isOfflineEnabled());
        return channel;
    }

    private static ArrayList<String> members(Channel channel) {
        synchronized (channels) {
            return new ArrayList<>(channel.members.keySet());
        }
    }
}
