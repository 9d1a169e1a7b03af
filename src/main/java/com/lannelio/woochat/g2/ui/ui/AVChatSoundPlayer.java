/*
 * Plays one call sound at a time through a lazily created shared instance: play first stops
 * whatever is sounding, then either loops the waiting clip or plays a single tone. All public
 * methods are synchronized, so play and stop called from different threads do not interleave.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;

import app.nim.userinfo.NimGlobals;
import app.strings.AnimRes;

/**
 * Call sounds: the waiting tone loops while calling or ringing, the end tones play once.
 */
public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        NO_RESPONSE,
        PEER_REJECT,
        PEER_BUSY,
        CONNECTING,
        RING
    }

    private static AVChatSoundPlayer instance;

    public MediaPlayer player;
    public ToneGenerator toneGenerator;
    public RingerTypeEnum playing;

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    public synchronized void play(RingerTypeEnum type) {
        // Stopping first releases any previous player or tone generator, so at most one of each is
        // held.
        stop();
        Context context = NimGlobals.context;
        if (context == null) {
            return;
        }
        // Set before the switch, so it records the type even when the media player could not be
        // created.
        playing = type;
        switch (type) {
            case CONNECTING:
            case RING:
                player = MediaPlayer.create(context, AnimRes.waiting_answer);
                // MediaPlayer.create returns null when the clip cannot be prepared; then nothing
                // plays.
                if (player != null) {
                    player.setLooping(true);
                    player.start();
                }
                break;
            case PEER_BUSY:
                playTone(ToneGenerator.TONE_SUP_BUSY);
                break;
            case PEER_REJECT:
                playTone(ToneGenerator.TONE_SUP_CALL_WAITING);
                break;
            case NO_RESPONSE:
                playTone(ToneGenerator.TONE_SUP_ERROR);
                break;
        }
    }

    private void playTone(int tone) {
        // Half of maximum volume on the voice-call stream; each tone lasts 2000 ms and is not
        // repeated.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME / 2);
        toneGenerator.startTone(tone, 2000);
    }

    public synchronized void stop() {
        // Cleared first so playing is null even when nothing was sounding.
        playing = null;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
