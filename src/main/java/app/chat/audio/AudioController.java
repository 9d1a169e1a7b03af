package app.chat.audio;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.chat.gift.adapter.message.MessageAdapter;
import shared.app.base.util.ToastUtil;
import app.nim.userinfo.NimGlobals;
import app.session3.Session;
import app.strings.StringIds;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 录音播放控制类
 */
public class AudioController extends BaseAudioController<IMMessage> {

    public static AudioController instance;

    /**
     * Double-checked lazy creation; the context argument is ignored and NimGlobals.context is used
     * instead.
     */
    public static AudioController getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioController.class) {
                if (instance == null) {
                    instance = new AudioController(NimGlobals.context);
                }
            }
        }

        return instance;
    }

    public AudioController(Context context) {
        super(context);
    }

    // hold message list
    public boolean listActive = false;
    public MessageAdapter messageList;
    public IMMessage currentMessage = null; // current playing message

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Clears only the list-playback state; the player itself is not stopped here.
     */
    public final void reset() {
        listActive = false;
        messageList = null;
        currentMessage = null;
    }

    public IMMessage getPlayingMessage() {
        IMMessage message = null;
        // Null unless playback is active and the current item is an AudioMessageItem.
        if (isActive() && AudioMessageItem.class.isInstance(currentItem)) {
            AudioMessageItem audioItem = (AudioMessageItem) currentItem;
            message = audioItem.message;
        }

        return message;
    }

    /**
     * Only incoming, downloaded audio that is not yet read qualifies; outgoing messages never do.
     */
    public boolean isUnreadAudio(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.audio
                && message.getDirect() == MsgDirectionEnum.In
                && message.getAttachStatus() == AttachStatusEnum.transferred
                && message.getStatus() != MsgStatusEnum.read;
    }


    /**
     * position is always stored, savedPosition only when isUpdateHolderOfSameAudio is true; delay
     * is the postDelayed delay for timeoutTask.
     */
    public final void play(IMMessage message, Callback callback, int position, boolean isUpdateHolderOfSameAudio, long delay) {
        // the storage only needs a mounted card when it lies on external storage
        Session session = Session.getInstance();
        // A mounted card is required only when the session storage path lies under the external
        // root.
        String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        boolean onExternalStorage = session.token.startsWith(externalRoot);
        if (onExternalStorage && !Environment.getExternalStorageState().equals("mounted")) {
            ToastUtil.show(StringIds.sdcard_not_exist_error, 0);
            return;
        }

        AudioMessageItem item = new AudioMessageItem(message);
        // Assumes an audio attachment; an empty path means nothing plays.
        String audioPath = ((AudioAttachment) item.message.getAttachment()).getPath();

        // play
        boolean playing = false;
        if (!TextUtils.isEmpty(audioPath)) {
            // Playing the message that is already active stops it without restarting, so a second
            // tap toggles it off.
            if (isActive()) {
                stop();
                // Assumes the active item is an AudioMessageItem.
                AudioMessageItem audioItem = (AudioMessageItem) this.currentItem;
                playing = !(AudioMessageItem.class.isInstance(item) && audioItem.message.isTheSame(item.message));
            } else {
                playing = true;
            }
        }

        if (playing) {
            // stage stays 0 during setup and becomes 1 once the timeout task is posted.
            stage = 0;
            currentItem = item;

            {
                // A new AudioPlayer for each play; any active one was stopped above.
                player = new AudioPlayer(context);
                player.setDataSource(audioPath);
            }

            {
                this.callback = callback;
                PlayListener playListener = new AudioPlayCallback(this, player, currentItem);

                {
                    playListener.callback = callback;
                    player.setOnPlayListener(playListener);
                }

                if (isUpdateHolderOfSameAudio) {
                    this.savedPosition = position;
                }
                this.position = position;
                handler.postDelayed(timeoutTask, delay);
                stage = 1;

                if (callback != null) {
                    callback.onAudioControllerReady(currentItem);
                }
            }
        }

        // Marked read only when playback actually starts, so a toggle-off leaves the status
        // unchanged.
        if (playing && isUnreadAudio(message)) {
            // update message status to played
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        }

    }

}
