/*
 * Handles the server's answer on whether an incoming video call may be answered. If allowCall is
 * true, it shows the connecting text, accepts the stored invite and stops the ringer. If the call
 * is refused or the request fails, it hides loading, stops the ringer, hangs up and opens the
 * recharge screen.
 */
package com.lannelio.woochat.g2.ui.ui;

import com.lannelio.woodata.entities.response.AllowCallRe;

import app.core.chat.R;
import app.media.ApiClient;
import app.chat.util.ChatHelper;

public class AllowCallListener implements ApiClient.AllowCallCallback {
    public final NERTCVideoCallActivity activity;

    public AllowCallListener(NERTCVideoCallActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onSuccess(AllowCallRe response) {
      if (response.allowCall) {
        activity.setLoadingText(R.string.connectting);
        // Relies on activity.invitedParam, which callIn builds before it wires the accept button
        // that starts this check.
        activity.accept(activity.invitedParam);
        AVChatSoundPlayer.instance().stop();
      } else {
        activity.loadingHide();
        AVChatSoundPlayer.instance().stop();
        activity.hungUpAndFinish();
        activity.goDiamonds();
      }
    }

    @Override
    public void onFail(int errorCode, Throwable throwable) {
      ChatHelper.reportError(activity.REPORT_TAG, "NERTCAllowCallFailed", 5005, "errorCode:" + errorCode);
      activity.loadingHide();
      AVChatSoundPlayer.instance().stop();
      activity.hungUpAndFinish();
      activity.goDiamonds();
    }
  }
