package shared.app.base.util;

import android.util.Log;

/**
 * App log: writes to logcat only while debug is on (WooApplication sets it from R.bool.is_debug).
 */
public class AppLogger {

    public static class Holder {
        public static final AppLogger INSTANCE = new AppLogger();
    }

    public static AppLogger getInstance() {
        return Holder.INSTANCE;
    }

    public boolean debug;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public static void log(String tag, String msg) {
        if (getInstance().debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
