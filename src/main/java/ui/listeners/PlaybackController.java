package ui.listeners;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the feed players that have started, by key, so that a screen can pause, resume or stop
 * them. Keys begin with the player's context, so pausing by a context's name pauses that screen's
 * players.
 */
public final class PlaybackController {
    public static final PlaybackController instance = new PlaybackController();

    private final Map<String, StandardGSYVideoPlayer> players = new LinkedHashMap<>();

    private PlaybackController() {
    }

    /** Registers the player about to start and releases every other one. */
    public void play(String key, StandardGSYVideoPlayer player) {
        for (Map.Entry<String, StandardGSYVideoPlayer> entry : new ArrayList<>(players.entrySet())) {
            if (!entry.getKey().equals(key)) {
                entry.getValue().release();
                players.remove(entry.getKey());
            }
        }
        players.put(key, player);
    }

    /** Pauses every player whose key starts with the given key. */
    public void pause(String key) {
        for (Map.Entry<String, StandardGSYVideoPlayer> entry : players.entrySet()) {
            if (entry.getKey().startsWith(key)) {
                entry.getValue().onVideoPause();
            }
        }
    }

    public void resume(String key) {
        StandardGSYVideoPlayer player = players.get(key);
        if (player != null) {
            player.onVideoResume();
        }
    }

    public void stopAll() {
        for (StandardGSYVideoPlayer player : players.values()) {
            player.release();
        }
        players.clear();
    }
}
