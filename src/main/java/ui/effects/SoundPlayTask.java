/*
 * Plays one keyed sound on the player's SoundPool, stopping the previous stream first and
 * alternating between the primary and alternate sample for repeated keys.
 */
package ui.effects;

import android.util.Log;

public class SoundPlayTask implements Runnable {
    public final SoundEffectPlayer player;
    public final int soundKey;

    public SoundPlayTask(SoundEffectPlayer player, int soundKey) {
        this.player = player;
        this.soundKey = soundKey;
    }

    @Override
    public void run() {
        int soundId = player.soundIds.get(soundKey);
        int alternateId = player.alternateSoundIds.get(soundKey);

        // lastSoundKey holds the last sample id played, so key 1 played three times gives id1,
        // then al1, then id1 again.
        int actualSoundId = (player.lastSoundKey != -1 && player.lastSoundKey == soundId) ? alternateId : soundId;

        if (player.currentStreamId != -1) {
            player.soundPool.stop(player.currentStreamId); // 停止当前流
        }

        player.currentStreamId = player.soundPool.play(actualSoundId, 10, 10, 1, 0, 1);
        player.lastSoundKey = actualSoundId;
        Log.e("mSoundPool", "" + player.currentStreamId);
    }
}
