package app.chat.audio;

import app.chat.util.ChatHelper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class MessageUuids {

    /**
     * collect message uuids to a Set
     */
    public static Set<String> collectUuids(Collection<IMMessage> messages) {
        if (ChatHelper.isNullOrEmpty(messages)) {
            // Null or empty input gives a new empty set.
            return new HashSet<String>(0);
        }

        // Twice the count, e.g. 20 for 10 messages, keeps the load below 0.75 so no rehash
        // happens; duplicate uuids collapse.
        final Set<String> uuids = new HashSet<>(messages.size() << 1);
        for (IMMessage message : messages) {
            uuids.add(message.getUuid());
        }
        return uuids;
    }

}
