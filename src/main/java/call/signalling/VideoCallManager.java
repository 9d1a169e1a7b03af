/*
 * Abstract call API for accepting, joining, hanging up, leaving and cancelling calls, registering
 * event listeners and attaching remote video views. getInstance returns the shared
 * NERTCVideoCallImpl.
 */
package call.signalling;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woochat.g2.nertcvideocall.utils.MyCallCustomInfo;

public abstract class VideoCallManager {


    public abstract void accept(InviteParamBuilder inviteParam, String callAccid, CallJoinListener callJoinListener);

    public abstract void addListener(CallEventListener listener);

    public abstract void joinChannel(String callAccid, String myUid, ChannelType channelType, MyCallCustomInfo customInfo, CallJoinListener callJoinListener);

    public abstract void hangup(RequestCallback<Void> callback);

    public abstract void leave(RequestCallback<Void> callback);

    public abstract void cancelCall(RequestCallback<Void> callback);

    public abstract void removeListener(CallEventListener listener);

    public abstract void setRemoteVideoView(NERtcVideoView remote_videoView, long uId);

    /**
     * Creates NERTCVideoCallImpl.instance on first use while holding the lock on that class, so
     * racing first callers still get a single instance. The field is read back inside the same
     * lock, so every caller sees the stored object.
     */
    public static VideoCallManager getInstance() {
        NERTCVideoCallImpl impl;
        synchronized (NERTCVideoCallImpl.class) {
            if (NERTCVideoCallImpl.instance == null) {
                NERTCVideoCallImpl.instance = new NERTCVideoCallImpl();
            }
            impl = NERTCVideoCallImpl.instance;
        }
        return impl;
    }
}
