/*
 * Lets an invite be started through the CallInviter type by holding a NERTCVideoCallImpl.
 */
package call.signalling.callback;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;

import call.signalling.CallInviter;

public class CallInviteAdapter implements CallInviter {

    public final NERTCVideoCallImpl callImpl;

    public CallInviteAdapter(NERTCVideoCallImpl callImpl) {
        this.callImpl = callImpl;
    }

    /**
     * Forwards to NERTCVideoCallImpl.startInvite, passing the constant 2 before accountId.
     */
    public void invite(ChannelType channelType, String uesAccId, int accountId) {
        NERTCVideoCallImpl.startInvite(callImpl, channelType, uesAccId, 2, accountId);
    }
}
