/*
 * Callbacks that a message box host implements. MsgBoxAdapter calls getDigest for tip messages and
 * getAttachmentDigest for attachments, and falls back to a default digest when either returns
 * null.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;

public interface MsgBoxListener {
    void onSend(IMMessage msg);

    void onBoxClick(MsgBoxBean itemBoxBean);

    void onClear();

    /**
     * 重写消息摘要
     */
    String getDigest(RecentContact recent);

    /**
     * 消息摘要
     */
    String getAttachmentDigest(RecentContact recent, MsgAttachment attachment);

    void onPageChanged(int page);
}
