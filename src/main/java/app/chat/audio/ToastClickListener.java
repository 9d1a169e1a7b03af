/*
 * Click handler for the in-app banner: it opens the screen built for the message and then takes
 * the banner out of the activity's content frame.
 */
package app.chat.audio;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding2.ItemInfoBinding;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ToastClickListener implements View.OnClickListener {

    public final ChatNotifier notifier;
    public final IMMessage message;
    public final FrameLayout layout;
    public final ItemInfoBinding holder;

    public ToastClickListener(ChatNotifier notifier,
                              IMMessage message,
                              FrameLayout layout,
                              ItemInfoBinding holder) {
        this.notifier = notifier;
        this.message = message;
        this.layout = layout;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = notifier.createNotificationIntent(message);
        // The intent is started from the application context, not from the activity that is
        // showing the banner.
        notifier.application.startActivity(intent);
        // Removal is posted to the handler so that it runs after the current click dispatch
        // finishes. Any exception is ignored, and ToastDismissTask may still run its own removal
        // later.
        notifier.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    layout.removeView(holder.rootView);
                } catch (Exception e) {
                }

            }
        });
    }
}
