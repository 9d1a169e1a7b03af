/*
 * Delivers one data list to every listener currently in a ListenerRegistry, in registration order.
 * It runs on whichever thread executes it.
 */
package app.chat.session;

import java.util.List;

public class ListenerDispatchTask implements Runnable {
    public final ListenerRegistry registry;
    public final List data;

    public ListenerDispatchTask(ListenerRegistry registry, List data) {
        this.registry = registry;
        this.data = data;
    }

    @Override
    public void run() {
        for (DataListener listener : registry.listeners) {
            listener.onDataChanged(data);
        }
    }
}
