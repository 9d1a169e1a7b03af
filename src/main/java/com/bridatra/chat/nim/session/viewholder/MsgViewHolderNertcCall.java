package com.bridatra.chat.nim.session.viewholder;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;

/**
 * The record of a call kept by the IM SDK: its kind and length.
 */
public class MsgViewHolderNertcCall extends MsgViewHolderLabel {
    @Override
    public String getLabel() {
        NetCallAttachment call = (NetCallAttachment) message.getAttachment();
        return callLabel(call.getType() == ChannelType.AUDIO.getValue(), call.getDuration());
    }
}
