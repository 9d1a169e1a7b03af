/*
 * Holds badge items keyed by int id and a list of listeners, in one shared instance. The id 0 item
 * exists from construction onward.
 */
package app.reminder.model;

import android.util.SparseArray;

import com.bridatra.chat.nim.main.reminder.ReminderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's badges by id (0: unread messages) and the screens that show them.
 */
public class ReminderManager {

    public interface ReminderListener {
        void onReminderChanged(ReminderItem item);
    }

    /**
     * The JVM initialises this nested class only when getInstance first reads INSTANCE, so the
     * manager is created lazily and only once.
     */
    public static class Holder {
        public static final ReminderManager INSTANCE = new ReminderManager();
    }

    public static ReminderManager getInstance() {
        return Holder.INSTANCE;
    }

    public final SparseArray<ReminderItem> reminderItems = new SparseArray<>();
    public final List<ReminderListener> listeners = new ArrayList<>();

    /**
     * Seeds id 0 so that the unread-message item is present before anything else stores one.
     */
    private ReminderManager() {
        reminderItems.put(0, new ReminderItem());
    }
}
