/*
 * Handles the result of the diamond-balance check made before a call. A failed check shows a
 * network-error toast. A successful check starts a call to the stored user when re.enough is true,
 * and opens the fragment's low-diamond dialog when it is not.
 */
package app.popular.ui;

import android.widget.Toast;

import com.bridatra.chat.R;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;

import app.media.ApiClient;
import call.launcher.CallLauncher;
import shared.app.base.util.ToastUtil;

public class DiamondCheckCallback implements ApiClient.DiamondCallback {
    public final PopularFragment fragment;
    public final UserBean user;
    public DiamondCheckCallback(PopularFragment fragment, UserBean user) {
        this.fragment = fragment;
        this.user = user;
    }
    @Override
    public void onDiamondFail(Object key) {
        ToastUtil.show(R.string.network_exception, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDiamondSuccess(Object key, DiamondEnoughRe re) {
        // The key is the tag passed to checkDiamondEnough and picks the call type. PopularFragment
        // passes "videoChat", which gives CallType.VIDEO; a key other than these two does nothing.
        if ("voiceChat".equals(key)) {
            if (re.enough) {
                CallLauncher.startCall(fragment.getActivity(), CallType.AUDIO, user);
            } else {
                PopularFragment.showDiamondDialog(fragment);
            }
        } else if ("videoChat".equals(key)){
            if (re.enough) {
                CallLauncher.startCall(fragment.getActivity(), CallType.VIDEO, user);
            } else {
                PopularFragment.showDiamondDialog(fragment);
            }
        }
    }
}
