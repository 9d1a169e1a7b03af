/*
 * Base class for a full-screen popup that runs a once-per-second countdown while shown.
 * CountdownTask updates the text through setCountdownText and dismisses the popup when it ends.
 * Any dismissal cancels the timer and calls onPaySuccess.
 */
package app.vip.pay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Timer;

public abstract class CountdownPopup extends PopupWindow {

    /**
     * CountdownTask posts to this main-thread handler, because Timer runs its tasks on a separate
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Timer timer;
    public Context context;

    public CountdownPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (timer != null) {
                    timer.cancel();
                }
                onPaySuccess();
            }
        });
    }

    public abstract void setCountdownText(String innerText);
    public abstract void onPaySuccess();

    public void showWithCountdown(View parent) {
        CountdownTask task = new CountdownTask(this);
        timer = new Timer();
        // The first tick runs at once, then one tick every 1000 ms. Each call makes a new Timer
        // and replaces the field.
        timer.schedule(task, 0, 1000);

        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

}
