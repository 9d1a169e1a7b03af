package ui.effects;

import android.media.SoundPool;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoundEffectPlayer {
    public ExecutorService executor;
    public SoundPool soundPool;
    public HashMap<Integer, Integer> soundIds; // 存储音效ID
    public HashMap<Integer, Integer> alternateSoundIds; // 存储备用音效ID
    public int currentStreamId = -1; // 当前播放的流ID
    public int lastSoundKey = -1; // 上一次播放的音效ID

    private SoundEffectPlayer() {
    }

    /**
     * Each call shuts down the previous executor, interrupting a pending play, and runs on a fresh
     * thread. Nothing happens while soundPool is null.
     */
    public void playSound(int soundKey) {
        if (soundPool != null) {
            if (executor != null) {
                executor.shutdownNow(); // 停止当前的任务
            }

            executor = Executors.newSingleThreadExecutor();
            executor.execute(new SoundPlayTask(this, soundKey));
        }
    }

    /**
     * Holder class idiom: the singleton is created when InstanceHolder is first accessed, and
     * class initialisation makes that thread-safe.
     */
    public static class InstanceHolder {
        public static final SoundEffectPlayer instance = new SoundEffectPlayer();
    }
}
