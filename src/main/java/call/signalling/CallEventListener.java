/*
 * Declares the callbacks a call screen implements to follow one call, from invitation and accept,
 * reject, cancel or busy, through media and network changes, to leaving, timeout and error.
 * Camera, audio and enter events name users by a long uid, the other per-user events use a String
 * id, and onUserEnter gives both.
 */
package call.signalling;

import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

/**
 * Call events from signalling and RTC, fanned out by CallEventDispatcher to the call screens.
 */
public interface CallEventListener {
    void onRejectByUserId(String userId);

    void onCancelByUserId(String userId);

    void onCameraAvailable(long uid, boolean available);

    void onGetChannelId(long channelId);

    void onGetIMChannelId(String channelId);

    void onUserDisconnect(String userId);

    void onAudioAvailable(long uid, boolean available);

    void onCallEnd(String userId);

    void timeOut();

    void onUserAccept(String userId);

    void onUserBusy(String userId);

    void onError(int errorCode, String errorMessage);

    void onInvited(InvitedEvent invitedEvent);

    void onUserLeave(String userId);

    void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats);

    void onUserEnter(long uid, String accId);
}
