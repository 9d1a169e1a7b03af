/*
 * Handles the result of a gift send request for the gift panel. Both outcomes first hide the
 * host's loading state. Success builds a custom gift attachment from the response and sends it as
 * a one-to-one message to the panel's user. Failure either opens the diamond recharge screen or
 * shows a network toast.
 */
package app.chat.input;

import android.content.Intent;
import android.widget.Toast;

import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.SendGiftRe;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.media.ApiClient;
import app.strings.StringIds;
import shared.app.base.util.ToastUtil;

/**
 * A sent gift goes into the chat as a gift message; too few diamonds opens the recharge screen.
 */
public class SendGiftCallback implements ApiClient.SendGiftCallback {
    public final GiftPanel panel;

    public SendGiftCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSendSuccess(SendGiftRe response) {
        // Hidden first, so the loading state clears before the message is built and sent.
        panel.activityContext.hideLoading();
        CustomMsgSendGiftAttachment attachment = new CustomMsgSendGiftAttachment(response.iconUrl, response.userGiftName,
                Long.valueOf(response.giftId), Integer.valueOf(response.diamond), response.userGiftDesc,
                Long.valueOf(response.integral), response.anchorGiftName, response.anchorGiftDesc, response.dynamicEffects);
        // A P2P session addressed by the panel user's imId; the host activity then sends it.
        IMMessage message = MessageBuilder.createCustomMessage(panel.user.imId, SessionTypeEnum.P2P, attachment);
        panel.activityContext.sendMessage(message);
    }

    @Override
    public void onSendFail(int code, Throwable error) {
        panel.activityContext.hideLoading();
        // Code 9 is the only failure that leads to recharge, opened through the implicit action
        // string, so some activity must declare that action or startActivity throws; every other
        // code shows the net_broken toast.
        if (code == 9) {
            panel.lifecycleOwner.startActivity(new Intent("com.bridatra.chat.diamondrecharge"));
        } else {
            ToastUtil.show(StringIds.net_broken, Toast.LENGTH_SHORT);
        }
    }
}
