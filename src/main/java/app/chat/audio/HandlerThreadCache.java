package app.chat.audio;

import android.os.HandlerThread;

import java.util.HashMap;

public final class HandlerThreadCache {

    public static HandlerThreadCache instance;

    /**
     * Plain HashMap, so concurrent callers must synchronize access themselves.
     */
    public final HashMap<String, HandlerThread> threads = new HashMap<>();

}
