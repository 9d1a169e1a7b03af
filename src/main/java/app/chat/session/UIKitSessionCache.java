package app.chat.session;

import android.os.Handler;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the data sync that runs after each IM login and tells the waiting observers when it ends.
 */
public class UIKitSessionCache {

    public static class Holder {
        public static final UIKitSessionCache INSTANCE = new UIKitSessionCache();
    }

    public static UIKitSessionCache getInstance() {
        return Holder.INSTANCE;
    }

    public LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;
    public final List<Observer<Void>> observers = new ArrayList<>();
    public Handler handler;
    public Runnable syncRunnable;

    public final Observer<LoginSyncStatus> loginSyncObserver = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            syncStatus = status;
            if (status == LoginSyncStatus.SYNC_COMPLETED) {
                updateSyncState(UIKitSessionCache.this, false);
            }
        }
    };

    /**
     * Ends the wait, on completion or on timeout: the observers hear it once and are dropped.
     */
    public static void updateSyncState(UIKitSessionCache cache, boolean timeout) {
        cache.syncStatus = LoginSyncStatus.SYNC_COMPLETED;
        if (cache.handler != null && cache.syncRunnable != null) {
            cache.handler.removeCallbacks(cache.syncRunnable);
        }
        List<Observer<Void>> waiting = new ArrayList<>(cache.observers);
        cache.observers.clear();
        for (Observer<Void> observer : waiting) {
            observer.onEvent(null);
        }
    }
}
