// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: the message object behind IMMessage.
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;
import java.util.UUID;

/**
 * An in-process message. The sending side builds it with the constructor, and received() builds
 * the receiver's copy directly from it. In the real SDK a message travels through the IM server,
 * and each device holds its own object.
 */
public final class NimMessage implements IMMessage {
    public String uuid;
    public String sessionId;
    public SessionTypeEnum sessionType;
    public MsgTypeEnum msgType;
    public String fromAccount;
    public long time;
    public MsgDirectionEnum direct;
    public String content;
    public MsgStatusEnum status;
    public AttachStatusEnum attachStatus = AttachStatusEnum.def;
    public MsgAttachment attachment;
    public Map<String, Object> remoteExtension;
    public Map<String, Object> localExtension;
    public String pushContent;
    public Map<String, Object> pushPayload;
    public NIMAntiSpamOption antiSpamOption;

    /**
     * A new outgoing message from the logged-in account.
     */
    public NimMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
        this.uuid = UUID.randomUUID().toString().replace("-", "");
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = NimCore.account;
        this.time = time;
        this.direct = MsgDirectionEnum.Out;
        this.status = MsgStatusEnum.sending;
    }

    /**
     * The receiver's copy of a sent message: same uuid and time, session named after the sender.
     */
    public NimMessage received(MsgAttachment received) {
        NimMessage copy = new NimMessage(fromAccount, sessionType, msgType, time);
        copy.uuid = uuid;
        copy.fromAccount = fromAccount;
        copy.direct = MsgDirectionEnum.In;
        copy.status = MsgStatusEnum.unread;
        copy.content = content;
        copy.attachment = received;
        copy.attachStatus = attachStatus;
        // The copy shares the sender's extension map object. In the real SDK each side holds its
        // own map, built from what the server delivered.
        copy.remoteExtension = remoteExtension;
        return copy;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    /**
     * The nick is looked up from the sender's current profile on each call. The real SDK instead
     * returns the nick that was stored with the message.
     */
    @Override
    public String getFromNick() {
        return NimCore.userInfo(fromAccount).getName();
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    /**
     * The app server adds no callback extension here.
     */
    @Override
    public String getCallbackExtension() {
        return null;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.antiSpamOption = option;
    }
}
