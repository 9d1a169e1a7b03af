/*
 * Keeps the DataListeners that ListenerDispatchTask notifies, along with a Handler on the
 * application's main looper.
 */
package app.chat.session;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    public List<DataListener> listeners = new ArrayList<>();
    public Handler handler;

    public ListenerRegistry(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Null listeners are ignored. Registering the same listener twice adds it twice, so it is
     * notified twice, and each false call removes only one occurrence.
     */
    public synchronized void register(DataListener dataListener, boolean register) {
        if (dataListener != null) {
            if (register) {
                listeners.add(dataListener);
            } else {
                listeners.remove(dataListener);
            }
        }
    }
}
