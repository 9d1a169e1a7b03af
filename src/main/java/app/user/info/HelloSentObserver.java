/*
 * Runs once a hello to the profile's user has succeeded: it toasts success, swaps the say-hi
 * button for the already-sent view, and builds a one-to-one text message to the user's IM account
 * from a string resource. ChatHelper sends it along with the user's country, and the result goes
 * to a VoidRequestCallback bound to the activity.
 */
package app.user.info;

import android.view.View;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.response.HelloRe;

import shared.app.base.util.ToastUtil;
import app.chat.util.ChatHelper;
import app.main.module.binding.ProfileBinding;
import androidx.lifecycle.Observer;

public class HelloSentObserver implements Observer {
    public final ItInfoActivity activity;
    public HelloSentObserver(ItInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        HelloRe re = (HelloRe)o;
        ToastUtil.show(R.string.send_hello_success, 0);
        activity.vb.sayHiButton.setVisibility(View.GONE);
        activity.vb.sayHiSentView.setVisibility(View.VISIBLE);
        IMMessage message = MessageBuilder.createTextMessage(activity.userBean.imId,
                SessionTypeEnum.P2P, activity.getString(R.string.send_hello_message));
        ChatHelper.sendHiMessage(message, false, activity.userBean.country, new VoidRequestCallback(activity));
    }
}
