/*
 * Starts an outgoing audio or video call to a user. If the toggle gate reports enabled, nothing
 * happens; otherwise the user's fields are copied into a call-UI model and the matching call
 * screen is opened.
 */
package call.launcher;

import android.app.Activity;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woochat.g2.ui.model.UserModel;
import com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woodata.entities.UserBean;

import invent.gate.ToggleGate;

public class CallLauncher {

    /**
     * 主动呼叫
     *
     * @param activity Activity
     * @param callType 呼叫类型
     * @param user     呼叫对象
     */
    public static void startCall(Activity activity, CallType callType, UserBean user) {
        // 被拦截时不发起呼叫
        if (ToggleGate.ToggleGateHolder.instance.isEnabled()){
            return;
        }
        // user must be non-null, because its fields are read directly. Only the id, nickname,
        // three icon sizes and flag URL are copied; other UserModel fields stay as the constructor
        // leaves them.
        UserModel userModel = new UserModel();
        UserBean userBean = user;
        userModel.imAccid = userBean.imId;
        userModel.nickname = userBean.nickname;
        userModel.avatar = userBean.icon;
        userModel.middleIcon = userBean.middleIcon;
        userModel.smallIcon = userBean.smallIcon;
        userModel.countryFlagUrl = userBean.nationalFlagUrl;

        // Any callType other than AUDIO, including null, falls to the video branch.
        if (callType == CallType.AUDIO) {//语言通话
            NERTCAudioCallActivity.startCallOther(activity, userModel);
        } else {//视频通话
            NERTCVideoCallActivity.startCallOther(activity, userModel);
        }
    }

}
