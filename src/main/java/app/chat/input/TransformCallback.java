/*
 * Continues sending a message once its text transformation finishes. On success the transformed
 * text is first stored in the message's remote extension, and both outcomes then pass the message
 * to MessageSendUtils.checkSendPermission.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;

import shared.app.base.util.AppLogger;

import http.request.transform.listener.TransformListener;

import java.util.HashMap;
import java.util.Map;

/**
 * File: TransformCallback.java
 * <p>
 * Description: 文本内容转换，转换结束后继续发送消息
 */
public class TransformCallback implements TransformListener {

    public final MessageSendUtils utils;
    public final IMMessage message;

    public TransformCallback(MessageSendUtils utils, IMMessage message) {
        this.utils = utils;
        this.message = message;
    }

    @Override
    public void onTransformDone(String translateContent) {
        AppLogger.log("TransformUtil", "onTransformDone:" + translateContent);
        Map<String, Object> ext = message.getRemoteExtension();
        if (ext == null) {
            ext = new HashMap<>();
        }
        // Set before checkSendPermission, so the message already carries the transformed text when
        // it is passed on.
        ext.put("transformContent", translateContent);
        message.setRemoteExtension(ext);

        utils.checkSendPermission(message, false);

        if (utils.listener != null) {
            // Only the success path asks the listener to scroll; the failure path does not.
            utils.listener.scrollToBottom();
        }
    }

    @Override
    public void onTransformFailed(String msg) {
        AppLogger.log("TransformUtil", "onTransformFailed:" + msg);

        utils.checkSendPermission(message, false);
    }
}
