/*
 * Receives the result of a channel join: a failure code, or the joined channel.
 */
package call.signalling;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

public interface CallJoinListener {

    void onJoinFail(String what, int code);
    void onJoinChannel(ChannelFullInfo channel);
}
