/*
 * An AndroidViewModel that only passes the Application to its superclass.
 */
package app.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class CoreApplication extends AndroidViewModel {

    public CoreApplication(Application app) {
        super(app);
    }
}
