package com.bridatra.chat.nim.session.viewholder;

import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;

/**
 * The record of a call the app posted as a message: its kind and length.
 */
public class MsgViewHolderCustomNertcCall extends MsgViewHolderLabel {
    @Override
    public String getLabel() {
        CustomNERTCMsgAttachment call = (CustomNERTCMsgAttachment) message.getAttachment();
        return callLabel(call.getCallType() == CustomNERTCMsgAttachment.AUDIO_CALL_TYPE, call.getDuration());
    }
}
