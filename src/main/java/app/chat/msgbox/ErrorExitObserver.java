/*
 * On an error value, sets MainActivity's retention request flag back to true and sends the task to
 * the background instead of finishing the activity.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;

import androidx.lifecycle.Observer;

public class ErrorExitObserver implements Observer {

    public final MainActivity activity;

    public ErrorExitObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ErrorData errorData = (ErrorData) o;
        activity.canRequestRetention = true;
        // With true, moveTaskToBack moves the whole task back even when this activity is not the
        // task's root.
        activity.moveTaskToBack(true);
    }
}
