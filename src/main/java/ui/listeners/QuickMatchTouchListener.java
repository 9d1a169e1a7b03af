/*
 * A shared, stateless touch listener that hands every event to QuickMatchView.consumeTouch and
 * returns true, so the touched view consumes the whole gesture.
 */
package ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.lannelio.wooui.views.QuickMatchView;

public final class QuickMatchTouchListener implements View.OnTouchListener {
    public static final QuickMatchTouchListener instance = new QuickMatchTouchListener();

    private QuickMatchTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        QuickMatchView.consumeTouch(v, event);
        return true;
    }
}
