/*
 * Handles the result of a diamond balance check made before a call. The request tag picks audio or
 * video; a sufficient balance starts that call type for the stored user, and an insufficient one
 * opens the fragment's confirm prompt instead. A failed check only shows a try-later toast.
 */
package app.chat.msgbox;

import com.bridatra.chat.R;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;

import app.media.ApiClient;
import call.launcher.CallLauncher;
import shared.app.base.util.ToastUtil;

public class DiamondCheckCallback implements ApiClient.DiamondCallback {
    public final VideoListFragment fragment;
    public final UserBean user;

    public DiamondCheckCallback(VideoListFragment fragment1, UserBean user1) {
        this.fragment = fragment1;
        this.user = user1;
    }

    @Override
    public void onDiamondFail(Object t) {
        ToastUtil.show(R.string.chat_error_try_later, 0);
    }

    @Override
    public void onDiamondSuccess(Object t, DiamondEnoughRe diamondEnough) {
        // Tags other than "voiceChat" and "videoChat" match neither branch, so nothing happens for
        // them.
        if ("voiceChat".equals(t)) {
            if (diamondEnough.enough) {
                CallLauncher.startCall(fragment.getActivity(), CallType.AUDIO, user);
            } else {
                VideoListFragment.showReportConfirm(fragment);
            }
        } else if ("videoChat".equals(t)) {
            if (diamondEnough.enough) {
                CallLauncher.startCall(fragment.getActivity(), CallType.VIDEO, user);
            } else {
                VideoListFragment.showReportConfirm(fragment);
            }
        }
    }
}
