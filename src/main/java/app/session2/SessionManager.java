/*
 * Logs the user out. It sets the cached VIP status to -1, clears the stored login, stops NIM
 * message observation and logs out of NIM, posts a HangupEvent, stops the heartbeat executor and
 * logs out of Branch. Then it resets chat state, finishes the tracked activities and opens
 * LoginActivity, either at once or 1500 ms later on the main thread.
 */
package app.session2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.bridatra.chat.ui.login.LoginActivity;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.local.KeyValueData;

import app.chat.audio.ChatNotifier;
import app.chat.util.ChatHelper;
import app.media.ActivityStack;
import app.media.VipStatusCache;

import io.branch.referral.Branch;

import org.greenrobot.eventbus.EventBus;

public class SessionManager {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void logout2(final Activity activity, boolean needDelay) {
        VipStatusCache.VipStatusHolder.INSTANCE.vipStatus = -1;
        KeyValueData.getInstance().loginOut();
        ChatNotifier chatNotifier = ChatNotifier.Holder.INSTANCE;
        // Passing false unregisters the observer. It uses the same singleton observer object, so
        // it matches the one that was registered.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(chatNotifier.messageObserver, false);
        NIMClient.getService(AuthService.class).logout();
        EventBus.getDefault().post(new HangupEvent(true));

        HeartbeatManager heartbeatManagerHolder = HeartbeatManager.HeartbeatHolder.instance;
        // shutdownNow stops heartbeat runs that are pending and running. Setting the field to null
        // makes a second logout skip this block.
        if (heartbeatManagerHolder.executor != null) {
            heartbeatManagerHolder.executor.shutdownNow();
            heartbeatManagerHolder.executor = null;
        }




        Branch branch = Branch.getInstance();

        branch.logout();
        if (needDelay) {
            // Removes every pending post on this shared main-thread handler. Repeated delayed
            // logouts then keep only the newest, and any other runnables posted through
            // mainHandler are dropped as well.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatHelper.resetSessionState();
                    // finishAll runs before LoginActivity.start, so the login screen is opened
                    // after the other tracked activities have been asked to finish.
                    ActivityStack.getInstance().finishAll();
                    LoginActivity.start(activity, true, "");
                }
            }, 1500);
        } else {
            ChatHelper.resetSessionState();
            ActivityStack.getInstance().finishAll();

            LoginActivity.start(activity, true, "");
        }
    }

}
