/*
 * Handles the result of creating a signalling channel. On success it stores the channel id on the
 * call object, tells event listeners, and joins the channel, carrying every call parameter forward
 * into an ImJoinCallback. On failure it logs, tells the join listener, then hands cleanup to the
 * call object.
 */
package call.signalling.callback;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woochat.g2.nertcvideocall.utils.MyCallCustomInfo;

import util.text.TextAppender;

import java.util.ArrayList;

import call.signalling.CallJoinListener;

/**
 * The raw RequestCallback means onSuccess receives Object and must cast it.
 */
public class CreateChannelCallback implements RequestCallback {
    public final int joinType;
    public final String channelName;
    public final ChannelType channelType;
    public final String requestId;
    public final ArrayList members;
    public final String extraInfo;
    public final MyCallCustomInfo customInfo;
    public final CallJoinListener listener;
    public final NERTCVideoCallImpl callImpl;

    public CreateChannelCallback(NERTCVideoCallImpl callImpl, int joinType, String channelName, ChannelType channelType, String requestId, ArrayList members, String extraInfo, MyCallCustomInfo customInfo, CallJoinListener listener) {
        this.callImpl = callImpl;
        this.joinType = joinType;
        this.channelName = channelName;
        this.channelType = channelType;
        this.requestId = requestId;
        this.members = members;
        this.extraInfo = extraInfo;
        this.customInfo = customInfo;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object param) {
        // A null result ends here, and the join listener hears nothing.
        if (param != null) {
            ChannelBaseInfo channel = (ChannelBaseInfo) param;
            // The id is stored before the join starts, so it is already on the call object when
            // listeners receive it.
            callImpl.imChannelId = channel.getChannelId();
            if (callImpl.eventDispatcher != null) {
                callImpl.eventDispatcher.onGetIMChannelId(callImpl.imChannelId);
            }
            // The created channel info is passed along so that a later join failure can report
            // this channel's id.
            NIMClient.getService(SignallingService.class).join(channel.getChannelId(), 0L, "", true)
                    .setCallback(new ImJoinCallback(callImpl, channelName, joinType, members, channelType,
                            requestId, customInfo, listener, extraInfo, channel));
        }

    }

    /**
     * The join listener is told before handleJoinFailure runs. The channel id passed is null,
     * because no channel exists.
     */
    @Override
    public void onFailed(int code) {
        TextAppender.logWithCode("create channel failed code = ", code, "NERTCVideoCallImpl");
        listener.onJoinFail("create channel failed code", code);
        NERTCVideoCallImpl.handleJoinFailure(callImpl, code, null);
    }

    /**
     * An exception reaches neither the join listener nor the call object.
     */
    @Override
    public void onException(Throwable exception) {

    }

}
