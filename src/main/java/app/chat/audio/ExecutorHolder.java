package app.chat.audio;

import android.os.Handler;

import app.nim.userinfo.NimGlobals;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public static ExecutorHolder instance;
    public Executor executor;

    /**
     * Synchronized lazy creation; the first call needs NimGlobals.context set.
     */
    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }

        return instance;
    }

    public ExecutorHolder() {
        new Handler(NimGlobals.context.getMainLooper());
        // Single thread, so submitted tasks run one at a time in submission order.
        executor = Executors.newSingleThreadExecutor();
    }


}
