/*
 * Draws a voice message bubble and drives its playback through the shared AudioController.
 * bindContentView works in three steps: it mirrors the layout for the message direction, then
 * updates the failure, progress and unread indicators, then sizes the bubble from the duration and
 * syncs the playing state. onItemClick either starts downloading a missing incoming attachment, or
 * starts playback with onPlayListener, downloading the file first when it is absent. The callbacks
 * compare the message uuid with the tag on the duration view, so a holder rebound to another
 * message ignores events for the old one. getContentView must run before inflateContentView, which
 * must run before bindContentView.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.wooui.views.VoiceProgress;

import app.chat.util.ChatHelper;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import invent.gate.ToggleGate;
import app.ui.binding2.VoicePanelBinding;
import app.chat.audio.AudioController;
import app.chat.audio.AudioDownloadCallback;
import app.chat.audio.BaseAudioController;
import app.chat.audio.AudioItem;
import app.chat.audio.AudioMessageItem;
import app.chat.audio.util.DpUtil;
import app.nim.userinfo.NimGlobals;

import java.io.File;

public class MsgViewHolderAudio extends MsgViewHolderBase {
    /**
     * Holds the same value as the 500L literal passed to both play paths in onItemClick.
     */
    public static final int CLICK_TO_PLAY_AUDIO_DELAY = 500;
    public VoicePanelBinding binding;

    /**
     * Comes from AudioController.getInstance in inflateContentView; bindContentView and
     * onItemClick both depend on it.
     */
    public AudioController audioControl;

    @Override
    public View getContentView() {
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.woo_im_msg_item_audio, null,false);
        FrameLayout msg_audio_container = rootView.findViewById(ImResourceIds.msg_audio_container);;
        TextView msg_audio_duration = rootView.findViewById(ImResourceIds.msg_audio_duration);;
        ImageView msg_audio_playing_animation = rootView.findViewById(ImResourceIds.msg_audio_playing_animation);;
        ImageView msg_audio_unr_indicator = rootView.findViewById(ImResourceIds.msg_audio_unr_indicator);;
        VoiceProgress voiceProgress  = rootView.findViewById(ImResourceIds.voiceProgress);;
        if (msg_audio_container == null|| msg_audio_duration == null|| msg_audio_playing_animation == null|| msg_audio_unr_indicator == null|| voiceProgress == null) {
            String missingId;
            // Reports only the first missing id, checked in declaration order from the container
            // through to voiceProgress.
            missingId = rootView.getResources().getResourceName(msg_audio_container == null? ImResourceIds.msg_audio_container : ( msg_audio_duration == null? ImResourceIds.msg_audio_duration: (msg_audio_playing_animation == null? ImResourceIds.msg_audio_playing_animation: ( msg_audio_unr_indicator == null? ImResourceIds.msg_audio_unr_indicator: ImResourceIds.voiceProgress) )) );
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The inflated root must be a LinearLayout for this cast.
        binding = new VoicePanelBinding((LinearLayout) rootView, msg_audio_container, msg_audio_duration, msg_audio_playing_animation, msg_audio_unr_indicator, voiceProgress);
        return binding.getRoot();
    }

    @Override
    public void inflateContentView() {
        // Clears the mic icon background, so play and stop find no AnimationDrawable until
        // something sets one.
        binding.micIcon.setBackgroundResource(0);
        // inflateContentView runs before bindContentView, so audioControl is set before
        // controlPlaying reads it.
        audioControl = AudioController.getInstance(context);
    }


    @Override
    public void bindContentView() {
        // Layout runs before the status and playback steps, which overwrite the unread indicator's
        // visibility on received messages.
        layoutByDirection();

        refreshStatus();

        controlPlaying();
    }

    private void layoutByDirection() {
        boolean isReceivedMessage = isReceivedMessage();

        // Received bubbles put the mic on the left and the duration on the right in dark colors;
        // sent bubbles mirror this in white and hide the unread indicator.
        if (isReceivedMessage) {
            setGravity(binding.micIcon, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setGravity(binding.duration, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            binding.progress.setPregressColor(Color.BLACK);
            binding.progress.setPregressBgColor(Color.parseColor("#80000000"));
            binding.container.setBackgroundResource(NimGlobals.uikitOptions.leftBubbleColor);
            // Padding is 15dp on the side the mic icon sits on and 10dp on the other side, for
            // both directions.
            binding.container.setPadding( DpUtil.dp2px(15), DpUtil.dp2px(8), DpUtil.dp2px(10), DpUtil.dp2px(8));
            binding.duration.setTextColor(Color.BLACK);
        } else {
            binding.progress.setPregressColor(Color.WHITE);
            binding.progress.setPregressBgColor(Color.parseColor("#80ffffff"));
            setGravity(binding.micIcon, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setGravity(binding.duration, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            binding.playIcon.setVisibility(View.GONE);
            binding.container.setBackgroundResource(NimGlobals.uikitOptions.rightBubbleColor);
            binding.container.setPadding(DpUtil.dp2px(10), DpUtil.dp2px(8), DpUtil.dp2px(15), DpUtil.dp2px(8));
            binding.duration.setTextColor(Color.WHITE);
        }
    }




    private void refreshStatus() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        MsgStatusEnum msgStatusEnum = message.getStatus();
        AttachStatusEnum attachStatusEnum = message.getAttachStatus();
        View failedImageView;
        View progressBar;

        // These two views are looked up by id instead of through the binding.
        failedImageView = findViewById(ImResourceIds.msg_item_alert);
        progressBar = findViewById(ImResourceIds.msg_item_progress);
        // The failure icon is updated only when the attachment has no local path; with a path, its
        // previous visibility is kept.
        if (TextUtils.isEmpty(attachment.getPath())) {
            if (attachStatusEnum == AttachStatusEnum.fail || msgStatusEnum == MsgStatusEnum.fail) {
                failedImageView.setVisibility(View.VISIBLE);
            } else {
                failedImageView.setVisibility(View.GONE);
            }
        }
        // send progress
        if (msgStatusEnum == MsgStatusEnum.sending || attachStatusEnum == AttachStatusEnum.transferring) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // show the unread indicator
        if (NimGlobals.uikitOptions.hideUnreadIndicator || !isReceivedMessage() || attachStatusEnum != AttachStatusEnum.transferred
                || msgStatusEnum == MsgStatusEnum.read) {
            // The unread indicator shows only for a received message whose attachment is
            // downloaded, whose status is not read, and when the options do not hide it.
            binding.playIcon.setVisibility(View.GONE);
        } else {
            binding.playIcon.setVisibility(View.VISIBLE);
        }
    }

    private void controlPlaying() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        long duration = attachment.getDuration();
        setAudioBubbleWidth(duration);

        // Both views are tagged with the uuid; isTheSame later reads the duration view's tag to
        // reject callbacks meant for other messages.
        binding.duration.setTag(message.getUuid());
        binding.progress.setTag(message.getUuid());

        // update audio playing ui
        if (isMessagePlaying(audioControl, message)) {
            // The holder takes over the controller's callback only when this exact message is the
            // one playing.
            audioControl.setListener(onPlayListener);
            play();
        } else {
            // Clears the controller's listener only if it is this holder's own, so playback
            // reporting to another holder is not cut off.
            if (audioControl.callback != null && audioControl.callback.equals(onPlayListener)) {
                audioControl.setListener(null);
            }
            // Resets the progress bar and label to position 0 for a message that is not playing.
            updateTime(0, duration);
            stop();
        }
    }

    @Override
    public void onItemClick() {
        if (audioControl != null) {
            // An incoming attachment that is not downloaded only starts a download on fail or def;
            // while it is transferring, the click does nothing.
            if (message.getDirect() == MsgDirectionEnum.In && message.getAttachStatus() != AttachStatusEnum.transferred) {
                if (message.getAttachStatus() == AttachStatusEnum.fail || message.getAttachStatus() == AttachStatusEnum.def) {
                    NIMClient.getService(MsgService.class).downloadAttachment(message, false);
                    return;
                }
            } else {
                // When the gate is enabled the click is ignored and playback is not started.
                if (ToggleGate.ToggleGateHolder.instance.isEnabled()) {
                    return;
                }

                // Starting playback hides the unread indicator right away, without waiting for the
                // status to change to read.
                if (message.getStatus() != MsgStatusEnum.read) {
                    binding.playIcon.setVisibility(View.GONE);
                }

                initPlayAnim();
                // the stream type follows the controller's earpiece mode
                int streamType = audioControl.earPhoneMode ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
                // The stream choice uses the controller's earpiece mode at the moment of the
                // click.
                AudioAttachment attachment = (AudioAttachment) message.getAttachment();
                // If the file is not on disk, it is downloaded first and AudioDownloadCallback
                // receives the same listener, stream and delay that the direct play call uses.
                if (!new File(attachment.getPathForSave()).exists()) {
                    NIMClient.getService(MsgService.class).downloadAttachment(message, false)
                            .setCallback(new AudioDownloadCallback(audioControl, message, onPlayListener, streamType, 500L));
                } else {
                    audioControl.play(message, onPlayListener, streamType, true, 500L);
                }
                // The controller records the list, the adapter and the message it started from,
                // and list mode is active unless the options disable it.
                audioControl.listActive = !NimGlobals.uikitOptions.listModeDisabled;
                audioControl.messageList = adapter;
                audioControl.currentMessage = message;
            }
        }
    }


    private void initPlayAnim() {
    }


    private void play() {
        AnimationDrawable animation;
        // Only acts when the mic background is an AnimationDrawable; any other background leaves
        // play and stop doing nothing.
        if ((binding.micIcon.getBackground() instanceof AnimationDrawable)) {
            animation = (AnimationDrawable) (binding.micIcon.getBackground());
            animation.start();
        }
    }


    private void stop() {
        AnimationDrawable animation;
        if ((binding.micIcon.getBackground() instanceof AnimationDrawable)) {
            animation = (AnimationDrawable) (binding.micIcon.getBackground());
            animation.stop();
            endPlayAnim();
        }
    }


    private void endPlayAnim() {
    }


    // 更新播放进度
    private void updateTime(long current, long duration) {
        // The bar gets the fraction current / duration; for example, 3000 of 12000 gives 0.25. The
        // label shows the whole seconds followed by a double-quote mark, or nothing when negative.
        long second = ChatHelper.millisToSeconds(current);
        binding.progress.setProgress(1.0f * current / duration);
        if (second >= 0) {
            binding.duration.setText(second + "\"");
        } else {
            binding.duration.setText("");
        }
    }

    /**
     * Every callback first checks isTheSame, so events for a message this holder no longer shows
     * are dropped.
     */
    public final BaseAudioController.Callback onPlayListener = new BaseAudioController.Callback() {
        @Override
        public void onAudioControllerReady(AudioItem audioItem) {
            if (!isTheSame(message.getUuid())) {
                return;
            }

            play();
        }

        @Override
        public void updatePlayingProgress(AudioItem audioItem, long currentPosition) {
            if (!isTheSame(message.getUuid())) {
                return;
            }

            AudioMessageItem audioMessageItem = (AudioMessageItem) audioItem;
            // Positions past the item's duration are ignored, so the bar never goes above 1.
            if (currentPosition > audioMessageItem.getDuration2()) {
                return;
            }
            updateTime(currentPosition, audioMessageItem.getDuration2());
        }

        @Override
        public void onEndPlay(AudioItem audioItem) {
            if (!isTheSame(message.getUuid())) {
                return;
            }

            AudioMessageItem audioMessageItem = (AudioMessageItem) audioItem;
            // At the end of playback the bar and label go back to the start before the animation
            // stops.
            updateTime(0, audioMessageItem.getDuration2());

            stop();
        }
    };


    public boolean isMessagePlaying(AudioController audioControl, IMMessage message) {
        // Asks the controller's playing item to compare itself with the message, and returns false
        // when nothing is playing.
        return ((audioControl.getPlayingMessage() != null) && audioControl.getPlayingMessage().isTheSame(message));
    }

    /**
     * ************************************** tools **************************************
     */

    private void setAudioBubbleWidth(long duration) {
        // Width is based on whole seconds, capped by the configured maximum voice length.
        long seconds = ChatHelper.millisToSeconds(duration);
        int maxSeconds = NimGlobals.uikitOptions.maxVoiceSeconds;
        int bubbleWidth = calculateBubbleWidth(seconds, maxSeconds);

        ViewGroup.LayoutParams layoutParams = binding.progress.getLayoutParams();
        layoutParams.width = bubbleWidth;
        layoutParams.height = DpUtil.dp2px(18);
        binding.progress.setLayoutParams(layoutParams);
    }


    private int calculateBubbleWidth(long seconds, int maxSeconds) {
        int maxWidth = getAudioMaxEdge();
        int minWidth = getAudioMinEdge();
        int w;
        // Non-positive lengths get the minimum width and lengths above maxSeconds get the maximum
        // width.
        if (seconds <= 0) {
            w = minWidth;
        } else if (seconds > 0 && seconds <= maxSeconds) {
            // The factor is 2/π, so atan, which approaches π/2, grows toward the full span. With
            // edges 192 and 60, 10 seconds gives atan(1) = π/4, and 132 × 0.5 + 60 = 126.
            w = (int) ((maxWidth - minWidth) * 0.6366197723675814 * Math.atan(seconds / 10.0) + minWidth);
        } else {
            w = maxWidth;
        }
        // The result is clamped to the range minWidth to maxWidth whichever branch produced it.
        if (w >= minWidth) {
            if (w > maxWidth) {
                w = maxWidth;
            }
        } else {
            w = minWidth;
        }

        return w;
    }


    public static int getAudioMaxEdge() {
        // These edges are 60% and 18.75% of the screen width. With a width of 320, that gives 192
        // and 60.
        return (int) (DpUtil.itemWidth * 0.60);
    }

    /**
     * Returns 18.75% of DpUtil.itemWidth, truncated to an int.
     */
    public static int getAudioMinEdge() {
        return (int) (DpUtil.itemWidth * 0.1875);
    }

    private boolean isTheSame(String uuid) {
        // Compares against the uuid that controlPlaying last tagged onto the duration view; an
        // empty uuid never matches.
        String current = binding.duration.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(current);
    }
}
