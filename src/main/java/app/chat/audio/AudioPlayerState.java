package app.chat.audio;

import android.os.Handler;

/**
 * Shared state; badgeSupported is cleared once a badge update fails.
 */
public class AudioPlayerState {

    public static Handler handler;
    /**
     * Starts true; BadgeCountUpdater clears it after a failed badge update.
     */
    public static boolean badgeSupported = true;

}
