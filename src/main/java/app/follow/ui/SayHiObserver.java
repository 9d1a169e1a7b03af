/*
 * Runs when FollowViewModel publishes a greeting result. It shows a toast, finds the greeted card
 * by HelloRe.position, and posts a SayHiEvent so ChatFragment.getHiEvent marks that user. It then
 * sends a text greeting to the user's imId through ChatHelper. The index must still match the same
 * card, because the list is read when the result arrives.
 */
package app.follow.ui;

import android.widget.Toast;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.event.SayHiEvent;

import app.chat.util.ChatHelper;
import shared.app.base.util.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.Observer;

public class SayHiObserver implements Observer {

    public final ChatFragment fragment;

    public SayHiObserver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        HelloRe helloRe = (HelloRe) o;

        ToastUtil.show(R.string.invitation_sent_hint, Toast.LENGTH_SHORT);

        UserBean userBean = fragment.adapter.getItem(helloRe.position);

        //举手问候成功，通过eventbus刷新列表
        EventBus.getDefault().post(new SayHiEvent(userBean.userStringId));

        //调用接口之后由前端打招呼-“你好”
        IMMessage imMessage = MessageBuilder.createTextMessage(userBean.imId, SessionTypeEnum.P2P, fragment.getString(R.string.pre_main_hello));
        ChatHelper.sendHiMessage(imMessage, false, userBean.country, new MessageSendCallback(fragment));

    }

}
