/*
 * Shared touch listener that forwards each event to IndexFragment.onTouchIgnore and then consumes
 * it.
 */
package app.chat.msgbox;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    /**
     * Holds no state, so this one instance can serve every view.
     */
    public static final ViewTouchListener instance = new ViewTouchListener();

    private ViewTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        IndexFragment.onTouchIgnore(view, event);
        // Returning true marks the event as handled, so the view's own onTouchEvent and click
        // handling do not run.
        return true;
    }
}
