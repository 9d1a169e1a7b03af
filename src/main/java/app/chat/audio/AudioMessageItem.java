package app.chat.audio;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class AudioMessageItem implements AudioItem {

    public IMMessage message;

    public AudioMessageItem(IMMessage message) {
        this.message = message;
    }

    /**
     * Casts without a check, so the message must carry an AudioAttachment or this throws.
     */
    public long getDuration2() {
        AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
        long duration = audioAttachment.getDuration();

        return duration;
    }

}
