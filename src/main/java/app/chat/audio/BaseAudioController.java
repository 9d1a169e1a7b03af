package app.chat.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Plays one audio item at a time. A play is first set up (stage 1) and starts after a short delay
 * on the stream type kept in position; once the player is prepared the stage is 2. Events reach
 * the callback only from the listener of the current player.
 */
public abstract class BaseAudioController<T> {

    public interface Callback {
        void onAudioControllerReady(AudioItem item);

        void updatePlayingProgress(AudioItem item, long position);

        void onEndPlay(AudioItem item);
    }

    public final Context context;
    public AudioPlayer player;
    public AudioItem currentItem;
    public int stage = 0;
    public Callback callback;
    /**
     * The audio stream type the next play starts on.
     */
    public int position;
    public int savedPosition;
    public boolean earPhoneMode;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                player.start(position);
            }
        }
    };

    public BaseAudioController(Context context) {
        this.context = context;
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    public void setEarphoneMode(boolean earPhoneMode) {
        this.earPhoneMode = earPhoneMode;
    }

    public boolean isActive() {
        return stage != 0;
    }

    public void stop() {
        if (stage == 2) {
            // The player reports the interruption to its listener, which ends the play.
            player.stop();
        } else if (stage == 1) {
            handler.removeCallbacks(timeoutTask);
            clearPlayback();
            if (callback != null) {
                callback.onEndPlay(currentItem);
            }
        }
    }

    public void clearPlayback() {
        if (player != null) {
            player.setOnPlayListener(null);
        }
        player = null;
        stage = 0;
    }

    public class PlayListener implements OnPlayListener {
        public final AudioPlayer listenerPlayer;
        public final AudioItem listenerItem;
        public Callback callback;

        public PlayListener(AudioPlayer player, AudioItem item) {
            this.listenerPlayer = player;
            this.listenerItem = item;
        }

        public boolean isCurrent() {
            return player == listenerPlayer;
        }

        @Override
        public void onPrepared() {
            if (isCurrent()) {
                stage = 2;
            }
        }

        @Override
        public void onPlaying(long curPosition) {
            if (isCurrent() && callback != null) {
                callback.updatePlayingProgress(listenerItem, curPosition);
            }
        }

        @Override
        public void onCompletion() {
            end();
        }

        @Override
        public void onError(String error) {
            end();
        }

        @Override
        public void onInterrupt() {
            end();
        }

        private void end() {
            if (!isCurrent()) {
                return;
            }
            clearPlayback();
            if (callback != null) {
                callback.onEndPlay(listenerItem);
            }
        }
    }
}
