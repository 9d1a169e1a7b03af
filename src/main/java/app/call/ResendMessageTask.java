package app.call;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.TimerTask;

/**
 * Reposts message through s.a.a.c.b().f on the Timer's thread when it fires.
 */
public class ResendMessageTask extends TimerTask {
    public final IMMessage message;

    public ResendMessageTask(IMMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        s.a.a.c.b().f(message);
    }

}
