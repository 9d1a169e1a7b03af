/*
 * Handles the result of sending one invite. The invite's parameter builder is added to the call's
 * inviteParams on success, and also on failure codes 10201 and 10202. Any other failure is only
 * logged.
 */
package call.signalling.callback;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;

import util.text.TextAppender;

public class InviteCallback implements RequestCallback {

    public final NERTCVideoCallImpl callImpl;
    public final ChannelFullInfo channelInfo;
    public final String userId;
    public final String requestId;
    public final InviteParamBuilder paramBuilder;

    public InviteCallback(NERTCVideoCallImpl callImpl, ChannelFullInfo channelInfo, String userId, String requestId, InviteParamBuilder paramBuilder) {
        this.callImpl = callImpl;
        this.channelInfo = channelInfo;
        this.userId = userId;
        this.requestId = requestId;
        this.paramBuilder = paramBuilder;
    }

    @Override
    public void onSuccess(Object param) {
        // The cast result is unused; only the fact of success matters.
        Void v = (Void) param;
        Log.d("NERTCVideoCallImpl", "sendInvited success channelName = " + channelInfo.getChannelId() + " userId = " + userId + " requestId = " + requestId);
        // inviteParams collects builders for invites that are treated as sent.
        callImpl.inviteParams.add(paramBuilder);
    }

    @Override
    public void onFailed(int code) {
        TextAppender.logWithCode("sendInvited failed channelName = ", code, "NERTCVideoCallImpl");
        // Only these two codes keep the builder. The log line carries the code but not the channel
        // or user.
        if (code == 10201 || code == 10202) {
            callImpl.inviteParams.add(paramBuilder);
        }
    }

    /**
     * An exception leaves inviteParams unchanged and is not logged.
     */
    @Override
    public void onException(Throwable exception) {

    }
}
