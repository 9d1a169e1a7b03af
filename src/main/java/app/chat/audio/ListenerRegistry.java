package app.chat.audio;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    public static ListenerRegistry instance;

    /**
     * Listener declares no methods, so entries carry no callbacks.
     */
    public List<Listener> listeners = new ArrayList<>();

    public interface Listener {
    }

}
