// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: plays an audio file through the platform MediaPlayer.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            if (listener != null) listener.onPlaying(player.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };

    public AudioPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        release();
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(audioStreamType);
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                release();
                if (listener != null) listener.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                if (listener != null) listener.onError("MediaPlayer error " + what);
                return true;
            });
            player.prepare();
            if (listener != null) listener.onPrepared();
            player.start();
            handler.post(progress);
        } catch (Exception e) {
            release();
            if (listener != null) listener.onError(e.toString());
        }
    }

    public void stop() {
        if (player != null) {
            release();
            if (listener != null) listener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
