package start;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimMessage;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stand.backend.BackendServer;
import stand.backend.Store;

/**
 * Another account's phone in the same JVM: its messages and signalling run on the IM stand-in as that account
 * (connected as a second client; the client slot is lent to it for each request), its RTC engine is a second engine.
 * The start command plays it with `as USER ...`, the call tests directly.
 */
public final class Peer {
    final String imId;
    final StartDriver app;
    public final List<ChannelCommonEvent> heard = new ArrayList<>();
    public final List<String> rtc = new ArrayList<>();
    final NERtcEx engine = new NERtcEx();
    InviteParamBuilder invite;
    public long uid;

    public Peer(StartDriver app, String imId) throws Exception {
        this.app = app;
        this.imId = imId;
        engine.init(app.app, "peer", new NERtcCallback() {
            public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
            }

            public void onLeaveChannel(int result) {
            }

            public void onUserJoined(long uid) {
                rtc.add("joined " + uid);
            }

            public void onUserLeave(long uid, int reason) {
                rtc.add("left " + uid);
            }

            public void onUserAudioStart(long uid) {
            }

            public void onUserAudioStop(long uid) {
            }

            public void onUserVideoStart(long uid, int maxProfile) {
                rtc.add("video " + uid);
            }

            public void onUserVideoStop(long uid) {
            }
        }, null);
        NimCore.connect(imId, event -> {
            heard.add((ChannelCommonEvent) event);
            ended((ChannelCommonEvent) event);
        });
    }

    /**
     * This phone ends its call as the app's side does when the other side ends it: a reject of its invite or the
     * other's leave closes the channel, a close just leaves; its engine leaves and the call is forgotten.
     */
    private void ended(ChannelCommonEvent event) {
        SignallingEventType type = event.getEventType();
        if (invite == null || !invite.getChannelId().equals(event.getChannelBaseInfo().getChannelId())
                || (type != SignallingEventType.REJECT && type != SignallingEventType.LEAVE && type != SignallingEventType.CLOSE)) {
            return;
        }
        String channelId = invite.getChannelId();
        invite = null;
        engine.leaveChannel();
        if (type != SignallingEventType.CLOSE) {
            try {
                lend(() -> NimCore.service(SignallingService.class).close(channelId, true, null));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs one signalling request as this account, while the app's account stays connected. */
    <T> T as(Callable<InvocationFuture<T>> request) throws Exception {
        Object[] result = lend(request);
        app.waitFor(100);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /** Sends one signalling request as this account; its answer comes into the returned holder on the main thread. */
    private <T> Object[] lend(Callable<InvocationFuture<T>> request) throws Exception {
        String self = NimCore.account;
        Object[] result = new Object[1];
        NimCore.connect(self, event -> NimCore.emit(NimCore.SIGNAL_ONLINE, event));
        NimCore.account = imId;
        try {
            request.call().setCallback(new RequestCallback<T>() {
                public void onSuccess(T value) {
                    result[0] = value;
                }

                public void onFailed(int code) {
                    result[0] = code;
                }

                public void onException(Throwable exception) {
                }
            });
        } finally {
            NimCore.account = self;
            NimCore.connect(self, null);
        }
        return result;
    }

    public void disconnect() {
        NimCore.connect(imId, null);
        engine.release();
    }

    public InvitedEvent awaitInvite() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (int j = heard.size() - 1; j >= 0; j--) {
                if (heard.get(j) instanceof InvitedEvent) {
                    return (InvitedEvent) heard.get(j);
                }
            }
            app.waitFor(100);
        }
        throw new AssertionError("no invite for " + imId);
    }

    public long count(SignallingEventType type) {
        return heard.stream().filter(e -> e.getEventType() == type).count();
    }

    /** Accepts the invite and joins the call's RTC channel, the camera on for a video call. */
    public void accept(InvitedEvent event) throws Exception {
        String channelId = event.getChannelBaseInfo().getChannelId();
        invite = new InviteParamBuilder(channelId, event.getFromAccountId(), event.getRequestId());
        ChannelFullInfo info = as(() -> NimCore.service(SignallingService.class).acceptInviteAndJoin(invite, 0));
        rtc(channelId, info, event.getChannelBaseInfo().getType());
    }

    /** Rejects the invite. */
    public void reject(InvitedEvent event) throws Exception {
        as(() -> NimCore.service(SignallingService.class).rejectInvite(new InviteParamBuilder(
                event.getChannelBaseInfo().getChannelId(), event.getFromAccountId(), event.getRequestId())));
    }

    /**
     * Sends a text to the account through the IM server, translated as the app's sender does: the backend's
     * /translate to the receiver's language (its country, else "en") goes into the remote extension's transformContent.
     */
    public static void text(String fromImId, String toImId, String text) {
        BackendServer backend = BackendServer.start();
        Store.User from = backend.store.users.values().stream().filter(u -> u.imId.equals(fromImId)).findFirst().orElse(null);
        Store.User to = backend.store.users.values().stream().filter(u -> u.imId.equals(toImId)).findFirst().orElse(null);
        JsonObject params = new JsonObject();
        params.addProperty("lang", to == null || to.country == null || to.country.isEmpty() ? "en" : to.country);
        params.addProperty("text", text);
        Map<String, Object> extension = new HashMap<>();
        extension.put("transformContent", backend.call("/translate", from, params));
        NimMessage message = message(fromImId, toImId, MsgTypeEnum.text, text, null);
        message.remoteExtension = extension;
        NimCore.send(message);
    }

    /** Sends one of the app's custom messages with its body as written (as the backend sends it), for the receiver's parser. */
    public static NimMessage custom(String fromImId, String toImId, String json) {
        MsgAttachment body = send -> json;
        return send(fromImId, toImId, MsgTypeEnum.custom, null, body);
    }

    /** Sends a message (a text, or an attachment: a picture, a voice, one of the app's custom messages) through the IM server. */
    public static NimMessage send(String fromImId, String toImId, MsgTypeEnum type, String text, MsgAttachment attachment) {
        NimMessage message = message(fromImId, toImId, type, text, attachment);
        NimCore.send(message);
        return message;
    }

    private static NimMessage message(String fromImId, String toImId, MsgTypeEnum type, String text, MsgAttachment attachment) {
        NimMessage message = new NimMessage(toImId, SessionTypeEnum.P2P, type, System.currentTimeMillis());
        message.fromAccount = fromImId;
        message.content = text;
        message.attachment = attachment;
        return message;
    }

    /** Calls the app's account the way the app calls: channel, join, RTC, invite. */
    public void call(String toImId, ChannelType type) throws Exception {
        ChannelBaseInfo channel = as(() -> NimCore.service(SignallingService.class).create(type, null, null));
        ChannelFullInfo info = as(() -> NimCore.service(SignallingService.class).join(channel.getChannelId(), 0, "", true));
        rtc(channel.getChannelId(), info, type);
        invite = new InviteParamBuilder(channel.getChannelId(), toImId, "req-" + System.nanoTime()).offlineEnabled(true);
        as(() -> NimCore.service(SignallingService.class).invite(invite));
    }

    private void rtc(String channelId, ChannelFullInfo info, ChannelType type) throws InterruptedException {
        for (MemberInfo member : info.getMembers()) {
            if (member.getAccountId().equals(imId)) {
                uid = member.getUid();
            }
        }
        engine.joinChannel("token", channelId, uid);
        engine.enableLocalVideo(type == ChannelType.VIDEO);
        app.waitFor(300);
    }

    public void cancel() throws Exception {
        as(() -> NimCore.service(SignallingService.class).cancelInvite(invite));
        hangup();
    }

    public void hangup() throws Exception {
        if (invite != null) {
            String channelId = invite.getChannelId();
            invite = null;
            as(() -> NimCore.service(SignallingService.class).close(channelId, true, null));
        }
        engine.leaveChannel();
        app.waitFor(300);
    }
}
