package com.bridatra.chat.nim.session.viewholder;

import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;

/**
 * A sent gift: "send gift" and the gift's name.
 */
public class MsgViewHolderGift extends MsgViewHolderLabel {
    @Override
    public String getLabel() {
        CustomMsgSendGiftAttachment gift = (CustomMsgSendGiftAttachment) message.getAttachment();
        return context.getString(com.bridatra.chat.R.string.send_gift) + " " + gift.getGiftName();
    }
}
