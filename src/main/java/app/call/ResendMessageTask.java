package app.call;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Reposts message through the EventBus on the Timer's thread when it fires.
 */
public class ResendMessageTask extends TimerTask {
    public final IMMessage message;

    public ResendMessageTask(IMMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(message);
    }

}
