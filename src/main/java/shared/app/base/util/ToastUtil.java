/*
 * Shows toasts with the application stored by init, so callers need no context of their own.
 * showText checks the calling thread: on the main looper it shows the toast at once, and on any
 * other thread it posts the same work to a handler bound to the main looper. Before init, both
 * show methods do nothing.
 */
package shared.app.base.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts with the application context on the main thread, from any thread.
 */
public class ToastUtil {

    public static class Holder {
        public static final ToastUtil INSTANCE = new ToastUtil();
    }

    public static ToastUtil getInstance() {
        return Holder.INSTANCE;
    }

    public Application application;
    /**
     * The handler is bound to the main looper when the singleton is created, whichever thread
     * first touches it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public void init(Application application) {
        this.application = application;
    }

    public static void show(int resId, int duration) {
        Application app = getInstance().application;
        if (app != null) {
            showText(app.getString(resId), duration);
        }
    }

    public static void showText(String text, int duration) {
        ToastUtil util = getInstance();
        if (util.application == null) {
            return;
        }
        // Toast.makeText throws on a thread that has no looper, so calls from other threads post
        // the work to the main thread instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(util.application, text, duration).show();
        } else {
            util.handler.post(() -> Toast.makeText(util.application, text, duration).show());
        }
    }
}
