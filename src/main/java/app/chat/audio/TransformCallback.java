package app.chat.audio;

import app.chat.util.ChatHelper;
import shared.app.base.util.AppLogger;
import util.text.TextAppender;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import http.request.transform.listener.TransformListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Both outcomes send the greeting; after a failure it goes without transformContent.
 */
public class TransformCallback implements TransformListener {
    public final long startTime;
    public final IMMessage message;
    public final boolean isForced;
    public final RequestCallback callback;

    public TransformCallback(long startTime, IMMessage message, boolean isForced, RequestCallback callback) {
        this.startTime = startTime;
        this.message = message;
        this.isForced = isForced;
        this.callback = callback;
    }


    @Override
    public void onTransformDone(String translate) {
        // The elapsed milliseconds since startTime are only logged.
        long now = System.currentTimeMillis();
        AppLogger.log("sendHiMessage-Transform", TextAppender.newBuilder("onTransformDone:").append(translate).append("time=").append(now - startTime).toString());
        // Reuses the existing remote extension or creates one, so other keys survive.
        Map<String, Object> extention = message.getRemoteExtension();
        if (extention == null) {
            extention = new HashMap<>();
        }
        extention.put("transformContent", translate);
        // Set back on the message before sending so the translation travels with it.
        message.setRemoteExtension(extention);
        ChatHelper.sendSayHi(message, isForced, callback);
    }

    @Override
    public void onTransformFailed(String content) {
        long now = System.currentTimeMillis();
        AppLogger.log("sendHiMessage-Transform", TextAppender.newBuilder("onTransformFailed:").append(content).append("time=").append(now - startTime).toString());
        ChatHelper.sendSayHi(message, isForced, callback);
    }
}
