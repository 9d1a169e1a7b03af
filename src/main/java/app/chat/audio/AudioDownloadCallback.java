package app.chat.audio;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Retries playback once the download request finishes, keeping the original position and delay.
 */
public class AudioDownloadCallback extends RequestCallbackWrapper {
    public final AudioController controller;
    public final IMMessage message;
    public final BaseAudioController.Callback callback;
    public final int position;
    public final long timestamp;

    public AudioDownloadCallback(AudioController controller,
                                 IMMessage message,
                                 BaseAudioController.Callback callback,
                                 int position,
                                 long timestamp) {
        this.controller = controller;
        this.message = message;
        this.callback = callback;
        this.position = position;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(int code, Object result, Throwable exception) {
        // Runs whatever the result code or exception; play() does nothing if the attachment path
        // is still empty.
        controller.play(message, callback, position, true, timestamp);
    }
}
