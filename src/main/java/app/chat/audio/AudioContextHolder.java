package app.chat.audio;

import android.content.Context;

/**
 * Context 持有.
 */

public class AudioContextHolder {

    public Context context;

    public static AudioContextHolder getInstance() {
        return Holder.INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The nested class creates the instance only when getInstance first touches it.
     */
    public static class Holder {
        public static AudioContextHolder INSTANCE = new AudioContextHolder();
    }

}
