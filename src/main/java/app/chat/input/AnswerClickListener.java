/*
 * Sends the chosen answer back as a chat message when someone taps one answer row of the question
 * overlay. A tap first queries VipStatusCache, keyed on the session activity's toString(). Only
 * the status callback goes on, whatever status it reports; onError sends nothing. The reply is a
 * P2P custom message that carries the answer text and ids. It is addressed to the session of the
 * question message, not the panel's own session.
 */
package app.chat.input;

import android.view.View;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woodata.entities.Answer;

import app.chat.gift.adapter.message.MessageAdapter;
import app.chat.util.ChatHelper;
import shared.app.base.util.AppLogger;
import app.media.VipStatusCache;

import java.util.Map;

public class AnswerClickListener implements View.OnClickListener {

    public final Answer answer;
    public final IMMessage message;

    public final MessageListPanel panel;

    public AnswerClickListener(MessageListPanel panel, Answer answer, IMMessage message) {
        this.panel = panel; this.answer = answer; this.message = message;
    }

    @Override
    public void onClick(View v) {
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(panel.session.activity.toString(), new VipStatusCache.VipStatusCallback() {
            @Override
            public void onStatus(Object who, int status) {
                // The overlay is hidden before the message is built, so it closes even when the
                // send below is skipped.
                panel.hideQuestionPanel();
                AnswerCustomMsgAttachment answerAttachment = new AnswerCustomMsgAttachment(answer.answer, answer.ids);
                AppLogger.log("message sessionId:", message.getSessionId());
                IMMessage answerMessage = MessageBuilder.createCustomMessage(message.getSessionId(), SessionTypeEnum.P2P, answerAttachment);
                ChatHelper.fillMessageExtension(answerMessage);
                Map<String, Object> remote = answerMessage.getRemoteExtension();
                remote.put("qaAnswer", "1");
                answerMessage.setRemoteExtension(remote);
                // instanceof is false only for a null adapter, so the reply goes through the
                // adapter presenter's listener whenever the panel has an adapter.
                if (panel.messageAdapter instanceof MessageAdapter) {
                    panel.messageAdapter.presenter.listener.sendMessage(answerMessage);
                }
            }

            @Override
            public void onError(Object who) {
            }
        });
    }

}
