/*
 * Timer task that counts a popup down from 5 to 0 on the main thread, then cancels the timer and
 * dismisses the popup.
 */
package app.vip.pay;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    public int countdown = 5;
    public final CountdownPopup popup;

    public CountdownTask(CountdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.handler.post(new Runnable() {
            @Override
            public void run() {
                // With one tick per second, the values 5 through 0 each show for a second, and the
                // seventh tick dismisses the popup.
                if (countdown < 0) {
                    popup.timer.cancel();
                    popup.dismiss();
                } else {
                    popup.setCountdownText(Integer.toString(countdown));
                    countdown--;
                }
            }
        });
    }

}
