package ui.effects;

import android.media.SoundPool;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SoundEffectPlayer {
    public ExecutorService executor;
    public SoundPool soundPool;
    public HashMap<Integer, Integer> soundIds; // 存储音效ID
    public HashMap<Integer, Integer> alternateSoundIds; // 存储备用音效ID
    public int currentStreamId = -1; // 当前播放的流ID
    public int lastSoundKey = -1; // 上一次播放的音效ID
    private Future<?> pendingTask;

    private SoundEffectPlayer() {
    }

    /**
     * Each call cancels the previous task, interrupting a pending play, and runs on one shared
     * thread so plays never overlap. Nothing happens while soundPool is null.
     */
    public void playSound(int soundKey) {
        if (soundPool != null) {
            if (pendingTask != null) {
                pendingTask.cancel(true); // 停止当前的任务
            }

            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            pendingTask = executor.submit(new SoundPlayTask(this, soundKey));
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
