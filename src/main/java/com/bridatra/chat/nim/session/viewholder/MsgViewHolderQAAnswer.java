package com.bridatra.chat.nim.session.viewholder;

import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;

/**
 * An answer to a question message: the chosen answer.
 */
public class MsgViewHolderQAAnswer extends MsgViewHolderLabel {
    @Override
    public String getLabel() {
        return ((AnswerCustomMsgAttachment) message.getAttachment()).getAnswer();
    }
}
