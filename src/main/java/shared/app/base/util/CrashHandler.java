/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the handler it
 * replaced. On a crash it logs the thread name and the full stack trace as an error, then passes
 * the exception on to that earlier handler so its usual handling still runs.
 */
package shared.app.base.util;

import android.app.Application;

/**
 * Logs every uncaught exception, then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static class Holder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return Holder.INSTANCE;
    }

    public Thread.UncaughtExceptionHandler previous;

    public void init(Application application) {
        // This check stops a second init from saving this handler as its own predecessor, which
        // would make uncaughtException call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        AppLogger.error("CrashHandler", thread.getName() + ": " + android.util.Log.getStackTraceString(e));
        // With no earlier handler, the exception ends here once it has been logged.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
