/*
 * Handles the balance check made before a call from the profile screen. The tag o names the call
 * kind; when the reply says enough, an audio or video call starts with the profile's user,
 * otherwise the activity's not-enough handler runs. A failed check only shows a request-failed
 * toast, and an unknown tag does nothing.
 */
package app.user.info;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;

import call.launcher.CallLauncher;
import shared.app.base.util.ToastUtil;
import app.media.ApiClient;

public class CallStartListener implements ApiClient.DiamondCallback {
    public final ItInfoActivity activity;
    public CallStartListener(ItInfoActivity lintener) {
        activity = lintener;
    }

    @Override
    public void onDiamondFail(Object o) {
        ToastUtil.show(R.string.request_failed_alert, 0);

    }

    @Override
    public void onDiamondSuccess(Object o, DiamondEnoughRe re) {
        if ("voiceChat".equals(o)) {
            if (re.enough) {
                CallLauncher.startCall(activity, CallType.AUDIO, activity.userBean);
            } else {
                ItInfoActivity.onDiamondNotEnough(activity);
            }
        } else if ("videoChat".equals(o)) {
            if (re.enough) {
                CallLauncher.startCall(activity, CallType.VIDEO, activity.userBean);
            } else {
                ItInfoActivity.onDiamondNotEnough(activity);
            }
        }
    }
}
