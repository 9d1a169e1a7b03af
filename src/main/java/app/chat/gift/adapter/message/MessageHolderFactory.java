/*
 * Chooses the MessageHolder class for a message. Text messages always get MsgViewHolderText, and
 * tip messages get MsgViewHolderUnknown. Other messages with an attachment are matched by
 * attachment class in a registry. If the exact class is not registered, the search walks up
 * through superclasses and interfaces that are still MsgAttachment types. Anything unmatched,
 * including a message with no attachment, gets MsgViewHolderUnknown.
 */
package app.chat.gift.adapter.message;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAudio;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPicture;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderText;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderUnknown;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderVideo;

import java.util.HashMap;

public class MessageHolderFactory {
    /**
     * Registry keyed by exact attachment class; holderClassFor widens the search to supertypes
     * itself.
     */
    public final static HashMap<Class<? extends MsgAttachment>, Class<? extends MessageHolder>> holderByAttachment
            = new HashMap<>();

    static {
        holderByAttachment.put(ImageAttachment.class, MsgViewHolderPicture.class);
        holderByAttachment.put(AudioAttachment.class, MsgViewHolderAudio.class);
        holderByAttachment.put(VideoAttachment.class, MsgViewHolderVideo.class);
    }

    public static Class<? extends MessageHolder> holderClassFor(IMMessage message) {
        Class<? extends MessageHolder> defaultHolder = MsgViewHolderUnknown.class;
        // Type checks come before the attachment lookup, so a text or tip message never reaches
        // the registry.
        if (message.getMsgType() == MsgTypeEnum.text) {
            return MsgViewHolderText.class;
        }
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return MsgViewHolderUnknown.class;
        }
        Class<? extends MessageHolder> 接口消息引用 = null;
        if (message.getAttachment() != null) {
            Class<?> attachClass = message.getAttachment().getClass();
            // 沿父类和接口向上查找已注册的附件类型
            search:
            while (接口消息引用 == null && attachClass != null) {
                接口消息引用 = holderByAttachment.get(attachClass);
                if (接口消息引用 == null) {
                    Class<?> superclass = attachClass.getSuperclass();
                    // Superclasses are tried before interfaces. An unregistered subclass of
                    // ImageAttachment misses on the first pass and resolves to
                    // MsgViewHolderPicture on the second.
                    if (superclass != null && MsgAttachment.class.isAssignableFrom(superclass)) {
                        attachClass = superclass;
                        continue;
                    }
                    // The first interface that is a MsgAttachment becomes the next class to try,
                    // and any later interfaces are skipped.
                    for (Class<?> child : attachClass.getInterfaces()) {
                        attachClass = child;
                        if (MsgAttachment.class.isAssignableFrom(child)) {
                            continue search;
                        }
                    }
                    // Reached when no supertype qualifies, which ends the loop with no match.
                    attachClass = null;
                }
            }
        }
        return 接口消息引用 != null ? 接口消息引用 : defaultHolder;
    }
}
