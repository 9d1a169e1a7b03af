/*
 * Sends chat messages in stages and reports progress to a SendListener. sendMessage first asks the
 * session customization whether a message may be sent. A blocked message is replaced by an empty
 * tip message that is saved locally. A text message goes to TransformUtil with a
 * TransformCallback, and any other type goes straight to checkSendPermission. That method fills in
 * the push payload and posts the message type and custom subtype to the server, with
 * SendMessageCallback taking the reply. saveFailedMessage marks a message as failed and stores it
 * locally when the local store does not already hold it.
 */
package com.lannelio.woochat.chat.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomAttachment;
import com.lannelio.woochat.chat.http.SessionCustomization;
import com.lannelio.woodata.entities.request.DelFreeChatNumberReq;
import com.lannelio.woodata.entities.response.DelFreeChatNumberRe;

import app.nim.userinfo.NimGlobals;
import app.chat.input.SendMessageCallback;
import app.chat.input.TransformCallback;
import http.request.MatchRequester;
import http.request.transform.TransformUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageSendUtils implements LifecycleEventObserver {
    /**
     * Among these callbacks, sendMessage calls onMsgSend and the result handler inside
     * saveFailedMessage calls onSaveIM2Local.
     */
    public interface SendListener {
        void scrollToBottom();

        void onMsgSend(IMMessage message);

        void onCanSend(boolean canSend, DelFreeChatNumberRe re);

        void onSaveIM2Local(IMMessage msg);
    }

    public SendListener listener;
    public SessionCustomization customization;
    /**
     * The target language passed to the text transform. When it is null or empty, "en" is used
     * instead.
     */
    public String language;
    public FragmentActivity activity;

    public MessageSendUtils(FragmentActivity activity, SendListener listener, String language) {
        this.activity = activity;
        this.listener = listener;
        // Keeps the reference that the global holds at construction time, so replacing the global
        // afterwards does not affect this instance.
        this.customization = NimGlobals.sessionCustomization;
        this.language = language;
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Fills in the push payload, then posts the message type for the send check.
     */
    public void checkSendPermission(IMMessage msg, boolean continueKeepScrolling) {
        // The push payload is only added when account customization is configured. It carries the
        // session type value under "sType", "chat" under "jump" and, when known, a receiver id
        // under "sId".
        if (NimGlobals.accountCustomization != null) {
            HashMap<String, Object> pushMap = msg == null ? null : new HashMap<>();
            String pushContent = null;
            if (msg != null) {
                pushMap.put("sType", msg.getSessionType().getValue());
                pushMap.put("jump", "chat");

                String receiveId;
                // Team sessions use the session id and P2P sessions use the sender account. Any
                // other session type gives an empty id, so "sId" is left out.
                if (msg.getSessionType() == SessionTypeEnum.Team) {
                    receiveId = msg.getSessionId();

                } else if (msg.getSessionType() == SessionTypeEnum.P2P) {
                    receiveId = msg.getFromAccount();

                } else {
                    receiveId = "";
                }
                if (!TextUtils.isEmpty(receiveId)) {
                    pushMap.put("sId", receiveId);
                }
            }
            if (!TextUtils.isEmpty(pushContent)) {
                msg.setPushContent(pushContent);
            }
            if (pushMap != null) {
                msg.setPushPayload(pushMap);
            }
        }

        // The subtype stays 0 unless the message is custom and its attachment is a
        // CustomAttachment. For example, a plain image message posts its image type value with
        // subtype 0.
        int msgType = msg.getMsgType().getValue();
        int subType = 0;
        if (msgType == MsgTypeEnum.custom.getValue()) {
            MsgAttachment attachment = msg.getAttachment();
            if (attachment instanceof CustomAttachment) {
                CustomAttachment customAttachment = ((CustomAttachment) attachment);
                subType = customAttachment.getType();
            }

        }
        // The message and the scrolling flag travel with SendMessageCallback, so they are still
        // available when the server replies.
        MatchRequester.MatchRequesterHolder.instance.client.postJson("/x3L6n_NEc4iuPsPGQilT1g==/t8ruE5h-IUdatq1v-eit7lukAkxG9boeR1DGIytudz8=", new DelFreeChatNumberReq(msgType, subType),
                DelFreeChatNumberRe.class,
                activity, new SendMessageCallback(this, msg, continueKeepScrolling));

    }

    /**
     * Looks the message up by its uuid. The result handler always sets the in-memory status to
     * fail. It saves the message locally, stamped with the current time, unless the query returned
     * code 200 with a non-empty list. The listener is notified in both cases, asynchronously once
     * the query completes.
     */
    public void saveFailedMessage(IMMessage message) {
        // 保存到本地数据库并刷新界面
        List<String> uuids = new ArrayList<>();
        uuids.add(message.getUuid());

        NIMClient.getService(MsgService.class).queryMessageListByUuid(uuids)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        message.setStatus(MsgStatusEnum.fail);
                        if (code == 200 && result != null && result.size() != 0) {
                        } else {
                            NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, System.currentTimeMillis());
                        }
                        if (listener != null)
                            listener.onSaveIM2Local(message);
                    }
                });
    }

    public void sendMessage(IMMessage message) {
        if (customization.isAllowSendMessage(message)) {
            // Only text messages go through TransformUtil first, using "en" when no language was
            // given. All other types go straight to the send check.
            if (message.getMsgType() == MsgTypeEnum.text) {
                String lang = TextUtils.isEmpty(language) ? "en" : language;
                TransformUtil.getInstance().transform(lang, message.getContent(), new TransformCallback(this, message));
            } else {
                checkSendPermission(message, false);
            }
        } else {
            // The original message is replaced by an empty tip in the same session and marked
            // successful, so the listener's onMsgSend below receives this tip instead of the
            // original.
            message = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            //拦截消息
            message.setContent("");
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
        }

        // Reached in both branches, right after the message is handed to the transform or the send
        // check, or after the tip is saved.
        if (listener != null)
            listener.onMsgSend(message);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }

    }
}
