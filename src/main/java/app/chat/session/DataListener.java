/*
 * Receives the string list delivered by ListenerDispatchTask.
 */
package app.chat.session;

import java.util.List;

public interface DataListener {
    void onDataChanged(List<String> data);
}
