/*
 * Handles taps on a message's alert icon by asking the adapter's listener to resend. Only outgoing
 * messages are passed on.
 */
package app.chat.gift.adapter.message;

import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;


public class ResendClickListener implements View.OnClickListener {

    public final MessageAdapter adapter;
    public final IMMessage message;

    public ResendClickListener(MessageAdapter adapter, IMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time, so the listener the adapter holds at that moment is used.
        MessageAdapter.MessageListener listener = adapter.listener;
        // 只处理自己发出的消息：发送失败的，或非文件附件的
        if (message.getDirect() == MsgDirectionEnum.Out) {
            // A failed outgoing message is always passed on. Otherwise it is passed on only if its
            // attachment is not a FileAttachment, so a sent text message with no attachment is
            // also passed on, since instanceof is false for null.
            if (message.getStatus() == MsgStatusEnum.fail) {
                listener.resendMessage(message);
            } else if (!(message.getAttachment() instanceof FileAttachment)) {
                listener.resendMessage(message);
            }
        }
    }
}
