// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: builds outgoing messages from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimMessage;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = new NimMessage(sessionId, sessionType, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return withFile(new NimMessage(sessionId, sessionType, MsgTypeEnum.image, System.currentTimeMillis()),
                new ImageAttachment(file, displayName));
    }

    /**
     * duration in milliseconds.
     */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        return withFile(new NimMessage(sessionId, sessionType, MsgTypeEnum.audio, System.currentTimeMillis()),
                new AudioAttachment(file, duration));
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        IMMessage message = new NimMessage(sessionId, sessionType, MsgTypeEnum.custom, System.currentTimeMillis());
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new NimMessage(sessionId, sessionType, MsgTypeEnum.tip, System.currentTimeMillis());
    }

    /**
     * A message that is never sent, used as the anchor of a history query.
     */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new NimMessage(sessionId, sessionType, MsgTypeEnum.undef, time);
    }

    private static IMMessage withFile(IMMessage message, MsgAttachment attachment) {
        message.setAttachment(attachment);
        message.setAttachStatus(AttachStatusEnum.transferred);
        return message;
    }
}
