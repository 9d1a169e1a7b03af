/*
 * Boolean observer that, on true, posts a ViewRefreshRunnable built from this observer to the
 * activity's handler; on false it does nothing.
 */
package app.chat.msgbox;

import app.dialog.BasePopup;

import com.bridatra.chat.ui.main.MainActivity;

import androidx.lifecycle.Observer;

public class PostOnChangedObserver implements Observer {

    public final MainActivity activity;
    public final BasePopup source;

    public PostOnChangedObserver(MainActivity activity, BasePopup source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onChanged(Object o) {
        // Unboxing throws a NullPointerException if a null value is posted.
        boolean post = (Boolean) o;
        if (post) {
            MainActivity activity = this.activity;
            activity.handler.post(new ViewRefreshRunnable(this));
        }
    }
}
