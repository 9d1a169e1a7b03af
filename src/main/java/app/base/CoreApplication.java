package app.base;

import android.app.Application;

public class CoreApplication extends h.s.a{

    /**
     * Hands the application straight to the superclass constructor and keeps no state of its own.
     */
    public CoreApplication(Application app) {
        super(app);
    }
}
