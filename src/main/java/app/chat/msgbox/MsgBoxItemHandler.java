/*
 * Supplies the message box fragment's list callbacks. It builds the preview text for each recent
 * contact from its latest message, opens a one-to-one chat when a box is tapped, and copies page
 * changes into the first reminder item as its unread value, then notifies every reminder listener.
 * The send and clear callbacks do nothing.
 */
package app.chat.msgbox;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.bridatra.chat.R;
import com.bridatra.chat.app.WooApplication;
import com.bridatra.chat.nim.main.reminder.ReminderItem;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.entities.MsgBoxBean;

import app.chat.input.MsgBoxListener;
import app.reminder.model.ReminderManager;
import j.q.a.sdk.NimSdkInitializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MsgBoxItemHandler implements MsgBoxListener {
    /**
     * Used only to get the Activity that a tapped box opens a chat from.
     */
    public final MsgBoxFragment host;

    public MsgBoxItemHandler(MsgBoxFragment host) {
        this.host = host;
    }

    @Override
    public String getDigest(RecentContact recent) {
        String uuid = recent.getRecentMessageId();
        List<String> uuids = new ArrayList<>(1);
        uuids.add(uuid);
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (msgs != null && !msgs.isEmpty()) {
            IMMessage msg = msgs.get(0);
            String content;
            // Digest per message type, keyed by the ordinal of the type
            switch (msg.getMsgType().ordinal()) {
                // Types 1 and 9 show the message text itself. Types 2, 3 and 4 show fixed strings,
                // and type 8 gets an empty digest so that the remote extension fallback below
                // applies.
                case 1:
                case 9:
                    content = msg.getContent();
                    break;
                case 2:
                    content = WooApplication.instance.getResources().getString(2131886522);
                    break;
                case 3:
                    content = WooApplication.instance.getResources().getString(2131886142);
                    break;
                case 4:
                    content = WooApplication.instance.getResources().getString(2131886704);
                    break;
                case 8:
                    content = "";
                    break;
                default:
                    // Any other type is described by its attachment, and an unrecognized
                    // attachment gets a fixed string.
                    MsgAttachment attachment = msg.getAttachment();
                    if (attachment instanceof CustomMsgQuestionAttachment) {
                        content = ((CustomMsgQuestionAttachment) attachment).getQuestion();
                    } else if (attachment instanceof AnswerCustomMsgAttachment) {
                        content = ((AnswerCustomMsgAttachment) attachment).getAnswer();
                    } else if (attachment instanceof CustomMsgSendGiftAttachment) {
                        content = WooApplication.instance.getResources().getString(R.string.send_gift);
                    } else if (attachment instanceof CustomNERTCMsgAttachment) {
                        // A call type of 1 means voice; any other value is shown as video.
                        if (((CustomNERTCMsgAttachment) attachment).getCallType() == 1) {
                            content = WooApplication.instance.getResources().getString(R.string.voice_call);
                        } else {
                            content = WooApplication.instance.getResources().getString(R.string.video_call);
                        }
                    } else if (attachment instanceof NetCallAttachment) {
                        if (((NetCallAttachment) attachment).getType() == ChannelType.AUDIO.getValue()) {
                            content = WooApplication.instance.getResources().getString(R.string.voice_call);
                        } else {
                            content = WooApplication.instance.getResources().getString(R.string.video_call);
                        }
                    } else {
                        content = WooApplication.instance.getResources().getString(2131886687);
                    }
                    break;
            }
            // Only an empty digest falls back to the message's remote extension. For example, a
            // type 8 message whose extension holds "content" mapped to "hi" returns "hi", and a
            // missing or empty extension gives null.
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
            Map<String, Object> remoteExtension = msg.getRemoteExtension();
            if (remoteExtension == null || remoteExtension.isEmpty()) {
                return null;
            }
            return (String) remoteExtension.get("content");
        }
        return null;
    }

    @Override
    public String getAttachmentDigest(RecentContact recentContact, MsgAttachment attachment) {
        if (attachment instanceof CustomMsgQuestionAttachment) {
            CustomMsgQuestionAttachment baseAttachment = (CustomMsgQuestionAttachment) attachment;
            return baseAttachment.getQuestion();
        } else if (attachment instanceof AnswerCustomMsgAttachment) {
            AnswerCustomMsgAttachment baseAttachment = (AnswerCustomMsgAttachment) attachment;
            return baseAttachment.getAnswer();
        } else if (attachment instanceof CustomAskForGiftAttachment) {
            return WooApplication.instance.getResources().getString(R.string.askforgift);
        } else if (attachment instanceof CustomMsgSendGiftAttachment) {
            return WooApplication.instance.getResources().getString(R.string.send_gift);
        } else if (attachment instanceof CustomNERTCMsgAttachment) {
            CustomNERTCMsgAttachment netCallAttachment = (CustomNERTCMsgAttachment) attachment;
            if (netCallAttachment.getCallType() == 1) {
                return WooApplication.instance.getResources().getString(R.string.voice_call);
            } else {
                return WooApplication.instance.getResources().getString(R.string.video_call);
            }
        } else if (attachment instanceof NetCallAttachment) {
            NetCallAttachment netCallAttachment = (NetCallAttachment) attachment;
            if (netCallAttachment.getType() == ChannelType.AUDIO.getValue()) {
                return WooApplication.instance.getResources().getString(R.string.voice_call);
            } else {
                return WooApplication.instance.getResources().getString(R.string.video_call);
            }
        }
        return null;
    }

    @Override
    public void onBoxClick(MsgBoxBean msgBoxBean) {
        // Only session type ordinal 1 opens a chat; taps on other session types are ignored.
        if (msgBoxBean.recentContact.getSessionType().ordinal() == 1) {
            NimSdkInitializer.openP2PChat(host.getActivity(), msgBoxBean.userBean);
        }
    }

    @Override
    public void onPageChanged(int page) {
        // Takes the reminder item at index 0 and sets the page value as its unread count. It
        // clears the indicator, then passes the item to every registered reminder listener; a null
        // item changes nothing.
        ReminderManager reminderManager = ReminderManager.getInstance();
        ReminderItem item = reminderManager.reminderItems.get(0);
        if (item != null) {
            item.getUnread();
            item.setUnread(page);
            item.setIndicator(false);
            Iterator<ReminderManager.ReminderListener> listeners = reminderManager.listeners.iterator();
            while (listeners.hasNext()) {
                listeners.next().onReminderChanged(item);
            }
        }
    }

    @Override
    public void onSend(IMMessage message) {
        // Do nothing
    }

    @Override
    public void onClear() {
        // Do nothing
    }

}
