package app.chat.msgbox;

import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;

import h.s.o_2;

public class ErrorExitObserver implements o_2 {

    public final MainActivity activity;

    public ErrorExitObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ErrorData errorData = (ErrorData) o;
        // Any error re-enables retention requests and backgrounds the task. The error's contents
        // are not inspected.
        activity.canRequestRetention = true;
        activity.moveTaskToBack(true);
    }
}
