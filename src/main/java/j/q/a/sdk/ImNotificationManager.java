/*
 * Controls how the NIM SDK presents incoming messages in the status bar. One process-wide instance
 * keeps the SDK's notification strings in the current locale, refreshing them when listening
 * starts and on each locale-change broadcast. It also registers a message filter that consumes
 * system messages with show type "2", building its own notification after an icon loads, and gift
 * requests whose remote extension has fromType "2". NimSdkInitializer.appContext must be set
 * before setListening runs.
 */
package j.q.a.sdk;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.SystemMsgAttachment;

import app.call.ChatNotificationTarget;
import app.call.NotificationHelper;
import shared.app.base.util.AppLogger;
import util.text.TextAppender;

import java.util.Map;

public class ImNotificationManager {


    /**
     * Registered and unregistered by setListening; it reloads the SDK strings whenever the system
     * locale changes.
     */
    public BroadcastReceiver localeReceiver;

    /**
     * Private so the only instance is the one created by InstanceHolder.
     */
    private ImNotificationManager() {
        localeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                    updateNimStrings();
                }
            }
        };
    }

    /**
     * Builds a fresh NimStrings from the app's string resources and pushes it to the SDK, so each
     * status-bar text is resolved against the locale in effect at call time.
     */
    public final void updateNimStrings() {
        final Context context = NimSdkInitializer.appContext;
        NimStrings nimStrings = new NimStrings();
        nimStrings.status_bar_multi_messages_incoming = context.getString(R.string.status_bar_multi_messages_incoming);
        nimStrings.status_bar_image_message = context.getString(R.string.status_bar_image_message);
        nimStrings.status_bar_audio_message = context.getString(R.string.status_bar_audio_message);
        nimStrings.status_bar_custom_message = context.getString(R.string.status_bar_custom_message);
        nimStrings.status_bar_file_message = context.getString(R.string.status_bar_file_message);
        nimStrings.status_bar_location_message = context.getString(R.string.status_bar_location_message);
        nimStrings.status_bar_notification_message = context.getString(R.string.status_bar_notification_message);
        nimStrings.status_bar_ticker_text = context.getString(R.string.status_bar_ticker_text);
        nimStrings.status_bar_unsupported_message = context.getString(R.string.status_bar_unsupported_message);
        nimStrings.status_bar_video_message = context.getString(R.string.status_bar_video_message);
        nimStrings.status_bar_hidden_message_content = context.getString(R.string.status_bar_hidden_message_content);
        NIMClient.updateStrings(nimStrings);
    }


    /**
     * The JVM initializes this class, and so the instance, on the first getInstance call, giving
     * lazy thread-safe creation without locking.
     */
    public static class InstanceHolder {
        public static ImNotificationManager instance = new ImNotificationManager();
    }

    public static ImNotificationManager getInstance() {
        return ImNotificationManager.InstanceHolder.instance;
    }

    /**
     * Returning true tells the SDK to filter the message out. A system message with show type "2"
     * is consumed: Glide loads its icon as an 80x80 bitmap and ChatNotificationTarget receives it
     * together with the message. A gift request is consumed when its remote extension holds
     * fromType "2", compared ignoring case. Anything else, including messages without an
     * attachment, returns false.
     */
    public static boolean shouldFilterMessage(IMMessage msg) {
        MsgAttachment attachment = msg.getAttachment();
        if (attachment != null) {
            if (attachment instanceof SystemMsgAttachment) {
                if ("2".equals(((SystemMsgAttachment) msg.getAttachment()).getShowType())) {
                    AppLogger.log("registerIMMessageFilter", "----------1--------");
                    NotificationHelper helper = NotificationHelper.Holder.instance;
                    MsgAttachment systemAttachment = msg.getAttachment();
                    if (systemAttachment != null && systemAttachment instanceof SystemMsgAttachment) {
                        SystemMsgAttachment systemMsg = (SystemMsgAttachment) msg.getAttachment();
                        AppLogger.log("showNotification", TextAppender.newBuilder("").append(systemMsg.toString()).toString());
                        // 以 80x80 加载图标后再弹出通知
                        RequestBuilder request = (RequestBuilder) Glide.with(helper.application).asBitmap().load(systemMsg.getIcon()).override(80, 80);
                        request.into(new ChatNotificationTarget(helper, msg));
                    }
                    return true;
                }

            } else if (attachment instanceof CustomAskForGiftAttachment) {
                Map<String, Object> remoteExtension = msg.getRemoteExtension();
                // fromType 为 "2" 的消息不做显示
                boolean handled = false;
                if ( remoteExtension!=null&&remoteExtension.containsKey("fromType")) {
                    handled = "2".equalsIgnoreCase((String) remoteExtension.get("fromType"));
                }
                if (handled) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Registers the message filter on every call, whatever the flag. True refreshes strings now
     * and starts watching locale changes; false stops watching. Calls must start with true and
     * alternate, since the receiver is registered only in the true branch.
     */
    public void setListening(boolean listening) {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(ImNotificationManager::shouldFilterMessage);

        if (listening) {
            updateNimStrings();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            NimSdkInitializer.appContext.registerReceiver(localeReceiver, filter);
        } else {
            NimSdkInitializer.appContext.unregisterReceiver(localeReceiver);
        }
    }
}
