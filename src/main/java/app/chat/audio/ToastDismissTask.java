/*
 * Timed removal of an in-app banner, posted by ToastIconLoader five seconds after the banner is
 * shown. The banner is hidden first and then detached from the content frame, with any exception
 * ignored.
 */
package app.chat.audio;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding2.ItemInfoBinding;

public class ToastDismissTask implements Runnable {

    public final ItemInfoBinding holder;
    public final FrameLayout layout;

    public ToastDismissTask(ChatNotifier notifier,
                            ItemInfoBinding holder,
                            FrameLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void run() {
        try {
            holder.rootView.setVisibility(View.GONE);
            layout.removeView(holder.rootView);
        } catch (Exception e) {
        }
    }
}
