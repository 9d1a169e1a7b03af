package app.chat.audio;

import android.util.Log;

import app.badge.BadgeUtils;
import app.nim.userinfo.NimGlobals;
import util.text.TextAppender;

/**
 * 任务: 红点 计数 更新任务.
 */
public class BadgeCountUpdater implements Runnable {

    public final int badgeCount;

    public BadgeCountUpdater(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public void run() {
        int count = badgeCount;
        // Clamps the count to 0..99 before applying it; for example, 150 shows as 99 and -3 as 0.
        if (count < 0) {
            count = 0;
        } else if (count > 99) {
            count = 99;
        }
        boolean success = BadgeUtils.applyCount(NimGlobals.context, count);
        // One failed update clears the shared flag, and nothing here sets it back.
        if (!success) {
            AudioPlayerState.badgeSupported = false;
        }
        Log.i("Badger", TextAppender.newBuilder("update badger count ").append(success ? "success" : "failed").toString());
    }

}
