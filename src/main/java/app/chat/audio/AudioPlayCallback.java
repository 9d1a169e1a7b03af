package app.chat.audio;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Listener bound to one item; each event returns early unless isCurrent() holds.
 */
public class AudioPlayCallback extends BaseAudioController<IMMessage>.PlayListener {
    public final AudioController controller;

    public AudioPlayCallback(AudioController controller, AudioPlayer player, AudioItem item) {
        // PlayListener is an inner class, so its constructor needs the enclosing controller as
        // outer instance.
        controller.super(player, item);
        this.controller = controller;
    }

    @Override
    public void onCompletion() {
        if (!isCurrent()) {
            return;
        }

        {
            {
                controller.clearPlayback();
            }

            // play next
            boolean hasNext = false;
            if (controller.listActive && controller.messageList != null && controller.currentMessage != null) {
                List<IMMessage> messages = controller.messageList.getData();

                // find current
                int currentIndex = 0;
                // If the current message is not in the list, the index stays 0 and the scan starts
                // at the top.
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).equals(controller.currentMessage)) {
                        currentIndex = i;
                        break;
                    }
                }

                // find next
                int nextIndex = -1;
                // The scan includes the current index, so the current message is picked again if
                // it still counts as unread.
                for (int i = currentIndex; i < messages.size(); i++) {
                    if (controller.isUnreadAudio(messages.get(i))) {
                        nextIndex = i;
                        break;
                    }
                }

                // No unread audio is left, so the list state is dropped and playback ends here.
                if (nextIndex == -1) {
                    controller.reset();
                } else {
                    final IMMessage nextAudioMessage = messages.get(nextIndex);
                    AudioAttachment audioAttachment = (AudioAttachment) nextAudioMessage.getAttachment();
                    // If the controller or attachment is null, the list state is kept and
                    // onEndPlay still fires below.
                    if (AudioController.instance != null && audioAttachment != null) {
                        // Only downloaded audio can play; anything else abandons list playback.
                        if (nextAudioMessage.getAttachStatus() == AttachStatusEnum.transferred) {

                            // update message status to played
                            if (nextAudioMessage.getStatus() != MsgStatusEnum.read) {
                                // Marked read before playing, so the next scan moves past this
                                // message.
                                nextAudioMessage.setStatus(MsgStatusEnum.read);
                                NIMClient.getService(MsgService.class).updateIMMessageStatus(nextAudioMessage);
                            }

                            // play
                            AudioController.instance.play(nextAudioMessage, null,
                                    controller.position, false, 0);
                            // A null callback and false leave savedPosition alone and replace the
                            // controller callback with null.
                            hasNext = true;

                            // new current
                            controller.currentMessage = messages.get(nextIndex);

                            // refresh holder
                            controller.messageList.notifyDataSetChanged();

                        } else {
                            controller.reset();
                        }
                    }
                }
            }

            // onEndPlay fires only when no next message started playing.
            if (!hasNext) {
                if (callback != null) {
                    callback.onEndPlay(controller.currentItem);
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (!isCurrent()) {
            return;
        }
        super.onError(errorMsg);
        controller.reset();
    }

    @Override
    public void onInterrupt() {
        if (!isCurrent()) {
            return;
        }
        super.onInterrupt();
        controller.reset();
    }
}
