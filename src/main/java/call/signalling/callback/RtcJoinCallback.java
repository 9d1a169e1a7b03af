/*
 * Continues a joinType-1 join after the RTC token request. With code 200 it joins the RTC channel
 * using the token, invites each non-empty account from the parent's member list, and reports the
 * join. Otherwise it reports a join failure or hands the request failure to the call object.
 */
package call.signalling.callback;

import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;

import java.util.ArrayList;

public class RtcJoinCallback extends RequestCallbackWrapper<String> {

    public final ImJoinCallback parentCallback;
    public final ChannelFullInfo channelInfo;

    public RtcJoinCallback(ImJoinCallback parentCallback, ChannelFullInfo channelInfo) {
        this.parentCallback = parentCallback;
        this.channelInfo = channelInfo;
    }

    @Override
    public void onResult(int code, String value, Throwable exception) {
        if (code == 200) {
            int errorCode = NERTCVideoCallImpl.joinRtcChannel(parentCallback.callImpl, value, channelInfo.getChannelId());
            if (errorCode == 0) {
                ArrayList members = parentCallback.members;
                // Success needs both an RTC join result of 0 and at least one member. For example,
                // if errorCode is 0 but members is empty, control falls through to onJoinFail with
                // code 0.
                if (members != null && members.size() > 0) {
                    // Every invite receives the same copy of the full member list, empty entries
                    // included, while empty accounts themselves get no invite.
                    ArrayList memberCopy = new ArrayList(parentCallback.members);
                    // Elements are cast to String, so a non-String entry throws
                    // ClassCastException.
                    for (String account : (ArrayList<String>) parentCallback.members) {
                        if (!TextUtils.isEmpty(account)) {
                            NERTCVideoCallImpl.sendInvite(parentCallback.callImpl, parentCallback.joinType, parentCallback.channelType, account, parentCallback.channelName, channelInfo, parentCallback.requestId, memberCopy, parentCallback.customInfo);
                        }
                    }
                    parentCallback.listener.onJoinChannel(channelInfo);
                    return;
                }
            }
            parentCallback.listener.onJoinFail("join channel failed", errorCode);
        } else {
            // When the token request fails, the join listener is not notified here.
            NERTCVideoCallImpl.handleRequestFailure(parentCallback.callImpl);
        }
    }
}
