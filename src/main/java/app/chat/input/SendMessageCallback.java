/*
 * Handles the server's answer to a pre-send check for one message. When sending is allowed, it
 * tags the message's remote extension and sends the message through the IM SDK's MsgService;
 * otherwise it stores the message as failed through MessageSendUtils. The utils listener learns
 * the outcome after a success response but is not called when the request fails.
 */
package app.chat.input;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.response.DelFreeChatNumberRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * File: SendMessageCallback.java
 * <p>
 * Description: 消息发送前请求接口校验
 */
public class SendMessageCallback extends HttpResponeListenerImpl {

    public final MessageSendUtils utils;
    public final IMMessage message;
    /**
     * Passed straight to sendMessage as its resend argument.
     */
    public final boolean resend;

    public SendMessageCallback(MessageSendUtils utils, IMMessage message, boolean resend) {
        this.utils = utils;
        this.message = message;
        this.resend = resend;
    }

    @Override
    public void onFailure(String msg, int code, Throwable t) {
        super.onFailure(msg, code, t);
        utils.saveFailedMessage(message);
    }

    @Override
    public void onSuccess(String msg, Object data) {
        DelFreeChatNumberRe re = (DelFreeChatNumberRe) data;

        // Only the exact string "1" allows sending; null or any other value counts as refused.
        boolean canSend = "1".equals(re.isSend);
        if (canSend) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            // A null extension is replaced with a new map so that the two flags can be added.
            if (remoteExtension == null) {
                remoteExtension = new HashMap<>();
            }
            remoteExtension.put("isRecharged", re.isRecharged);
            remoteExtension.put("ignoreVip", "1");

            message.setRemoteExtension(remoteExtension);
            NIMClient.getService(MsgService.class).sendMessage(message, resend);
        } else {
            utils.saveFailedMessage(message);
        }
        if (utils.listener != null) {
            utils.listener.onCanSend(canSend, re);
        }
    }
}
