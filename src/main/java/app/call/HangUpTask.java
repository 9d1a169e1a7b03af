/*
 * A TimerTask that ends a call when its timeout passes. It asks the main thread to stop the call
 * service and posts a HangUpNertcEvent carrying the call id on the EventBus.
 */
package app.call;

import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woodata.event.HangUpNertcEvent;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HangUpTask extends TimerTask {
    public final String callId;

    public HangUpTask(String callId) {
        this.callId = callId;
    }

    @Override
    public void run() {
        // run executes on the Timer's thread. The service stop is queued to the main thread, but
        // the event is posted right away, so subscribers can receive it before the service has
        // stopped.
        CallNotifier.mainHandler.post(HangUpTask::releaseService);
        EventBus.getDefault().post(new HangUpNertcEvent(callId));
    }

    public static void releaseService() {
        CallServiceInstance.Holder.INSTANCE.stopCallService();
    }

}
