package com.bridatra.chat.nim.session.viewholder;

import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;

/**
 * A question message: its question text. The answers are offered by the chat's question panel.
 */
public class MsgViewHolderQA extends MsgViewHolderLabel {
    @Override
    public String getLabel() {
        return ((CustomMsgQuestionAttachment) message.getAttachment()).getQuestion();
    }
}
