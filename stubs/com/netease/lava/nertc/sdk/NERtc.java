// Stand-in for the NERTC SDK (com.netease.lava.nertc.sdk), in-process: the RTC engine; engines that join the same channel name in this process see each other's users, cameras and microphones.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class NERtc {
    public static final int ERR_UNINITIALIZED = 30005;
    public static final int ERR_INVALID_OPERATION = 30008;

    private static final Map<String, List<NERtc>> channels = new HashMap<>();
    private static final AtomicLong nextUid = new AtomicLong(1);

    private final Handler handler = new Handler(Looper.getMainLooper());
    protected NERtcCallback callback;
    protected NERtcParameters parameters;
    protected NERtcVideoConfig videoConfig = new NERtcVideoConfig();
    protected String channelName;
    protected long uid;
    protected boolean localVideo;
    protected boolean localAudio = true;
    protected boolean audioMuted;
    private NERtcVideoView localCanvas;
    private final Map<Long, NERtcVideoView> remoteCanvases = new HashMap<>();

    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    /**
     * In this stub the context and option are ignored, and the app key is only checked for being
     * non-empty; the real engine uses the key to reach its service and can fail at init for a
     * wrong one.
     */
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        if (TextUtils.isEmpty(appKey) || callback == null) throw new IllegalArgumentException("appKey and callback are required");
        this.callback = callback;
    }

    public void release() {
        leaveChannel();
        callback = null;
    }

    public void setParameters(NERtcParameters parameters) {
        // The parameters are only stored in this stub and change nothing, unlike the real engine,
        // which applies them to its media setup.
        this.parameters = parameters;
    }

    public int setLocalVideoConfig(NERtcVideoConfig config) {
        // Only frontCamera is read here, for the painted label; the frame rate and other encoding
        // settings have no effect in this stub, whereas the real engine encodes with them.
        videoConfig = config;
        showLocal();
        return 0;
    }

    /**
     * uid 0 lets the engine pick one; onJoinChannel then tells it.
     */
    public int joinChannel(String token, String channelName, long uid) {
        if (callback == null) return ERR_UNINITIALIZED;
        if (this.channelName != null) return ERR_INVALID_OPERATION;
        this.uid = uid != 0 ? uid : nextUid.getAndIncrement();
        this.channelName = channelName;
        List<NERtc> peers = peers();
        synchronized (channels) {
            List<NERtc> members = channels.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                channels.put(channelName, members);
            }
            members.add(this);
        }
        long me = this.uid;
        // The channel id given here is the channel name's hash masked to a non-negative value, and
        // the elapsed time is 0; the real engine reports the id its server assigned and the real
        // time taken to join.
        tell(c -> c.onJoinChannel(0, channelName.hashCode() & 0x7fffffffL, 0, me));
        for (NERtc peer : peers) {
            peer.hear(this);
            hear(peer);
        }
        showLocal();
        return 0;
    }

    public int leaveChannel() {
        if (channelName == null) return ERR_INVALID_OPERATION;
        List<NERtc> peers = peers();
        synchronized (channels) {
            List<NERtc> members = channels.get(channelName);
            members.remove(this);
            if (members.isEmpty()) channels.remove(channelName);
        }
        long me = uid;
        for (NERtc peer : peers) {
            peer.tell(c -> c.onUserLeave(me, 0));
            peer.showRemote(me, null);
        }
        channelName = null;
        for (NERtcVideoView view : remoteCanvases.values()) {
            view.setStream(null);
        }
        showLocal();
        tell(c -> c.onLeaveChannel(0));
        return 0;
    }

    public int enableLocalAudio(boolean enable) {
        localAudio = enable;
        long me = uid;
        for (NERtc peer : peers()) {
            peer.tell(c -> {
                if (enable) c.onUserAudioStart(me);
                else c.onUserAudioStop(me);
            });
        }
        return 0;
    }

    public int enableLocalVideo(boolean enable) {
        localVideo = enable;
        long me = uid;
        for (NERtc peer : peers()) {
            peer.tell(c -> {
                if (enable) c.onUserVideoStart(me, 0);
                else c.onUserVideoStop(me);
            });
            peer.showRemote(me, enable ? label() : null);
        }
        showLocal();
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        // This stub only stores the flag, so peers get no event and keep getting audio events as
        // before, unlike the real engine, which stops sending the local audio stream while muted.
        audioMuted = mute;
        return 0;
    }

    public int setupLocalVideoCanvas(NERtcVideoView view) {
        localCanvas = view;
        showLocal();
        return 0;
    }

    public int setupRemoteVideoCanvas(NERtcVideoView view, long uid) {
        if (view == null) {
            remoteCanvases.remove(uid);
            return 0;
        }
        remoteCanvases.put(uid, view);
        NERtc peer = peer(uid);
        view.setStream(peer != null && peer.localVideo ? peer.label() : null);
        return 0;
    }

    protected String label() {
        return "uid " + uid + (videoConfig.frontCamera ? " front camera" : " back camera");
    }

    protected void showLocal() {
        if (localCanvas != null) localCanvas.setStream(localVideo ? label() : null);
    }

    protected List<NERtc> peers() {
        synchronized (channels) {
            List<NERtc> peers = new ArrayList<>(channelName == null || !channels.containsKey(channelName)
                    ? new ArrayList<>() : channels.get(channelName));
            peers.remove(this);
            return peers;
        }
    }

    private NERtc peer(long uid) {
        for (NERtc peer : peers()) {
            if (peer.uid == uid) return peer;
        }
        return null;
    }

    /**
     * This engine learns of a user already or newly in its channel.
     */
    protected void hear(NERtc other) {
        long id = other.uid;
        boolean video = other.localVideo;
        boolean audio = other.localAudio;
        tell(c -> {
            c.onUserJoined(id);
            if (audio) c.onUserAudioStart(id);
            if (video) c.onUserVideoStart(id, 0);
        });
        showRemote(id, video ? other.label() : null);
    }

    private void showRemote(long uid, String label) {
        NERtcVideoView view = remoteCanvases.get(uid);
        if (view != null) view.setStream(label);
    }

    protected void tell(Event event) {
        handler.post(() -> {
            if (callback != null) event.to(callback);
        });
    }

    protected interface Event {
        void to(NERtcCallback callback);
    }
}
