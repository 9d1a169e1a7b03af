/*
 * Handles the result of joining the signalling channel. On success it updates the call's members,
 * then branches on joinType. For 1 it requests an RTC token and continues in RtcJoinCallback. For
 * 0 it sends an invite at once and reports the join. On failure it logs, notifies the listener,
 * and passes the created channel's id on for cleanup.
 */
package call.signalling.callback;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woochat.g2.nertcvideocall.utils.MyCallCustomInfo;

import util.text.TextAppender;

import java.util.ArrayList;

import call.signalling.CallJoinListener;

/**
 * The fields are public because RtcJoinCallback reads them through its parentCallback reference.
 */
public class ImJoinCallback implements RequestCallback {
    public final NERTCVideoCallImpl callImpl;
    public final String channelName;
    public final int joinType;
    public final ArrayList members;
    public final ChannelType channelType;
    public final String requestId;
    public final MyCallCustomInfo customInfo;
    public final CallJoinListener listener;
    public final String extraInfo;
    public final ChannelBaseInfo channelInfo;

    public ImJoinCallback(NERTCVideoCallImpl callImpl, String channelName, int joinType, ArrayList members, ChannelType channelType, String requestId, MyCallCustomInfo customInfo, CallJoinListener listener, String extraInfo, ChannelBaseInfo channelInfo) {
        this.callImpl = callImpl;
        this.channelName = channelName;
        this.joinType = joinType;
        this.members = members;
        this.channelType = channelType;
        this.requestId = requestId;
        this.customInfo = customInfo;
        this.listener = listener;
        this.extraInfo = extraInfo;
        this.channelInfo = channelInfo;
    }


    @Override
    public void onSuccess(Object param) {
        ChannelFullInfo channel = (ChannelFullInfo) param;
        NERTCVideoCallImpl.updateMembers(callImpl, channel.getMembers(), channelName);
        // Any joinType other than 0 or 1 updates members but calls neither listener method. For 1,
        // success or failure is reported only later by RtcJoinCallback, which uses the currentUid
        // read at this moment.
        if (joinType == 1) {
            callImpl.requestToken(callImpl.currentUid, new RtcJoinCallback(this, channel));
        } else if (joinType == 0) {
            // Here extraInfo goes where RtcJoinCallback passes an account, and requestId and the
            // member copy are null.
            NERTCVideoCallImpl.sendInvite(callImpl, joinType, channelType, extraInfo, channelName, channel, null, null, customInfo);
            listener.onJoinChannel(channel);
        }

    }

    @Override
    public void onFailed(int code) {
        TextAppender.logWithCode("join channel failed code = ", code, "NERTCVideoCallImpl");
        listener.onJoinFail("join im channel failed", code);
        // The listener is told first. The channel id comes from the ChannelBaseInfo kept from
        // channel creation.
        NERTCVideoCallImpl.handleJoinFailure(callImpl, code, this.channelInfo.getChannelId());
    }

    /**
     * An exception reaches neither the listener nor the call object.
     */
    @Override
    public void onException(Throwable exception) {

    }
}
