/*
 * Wraps a login RequestCallback. On success with a LoginInfo, it records the account, builds the
 * cache, marks the main process ready and queues an avatar load on the shared executor, then
 * passes the info on. A null result is reported as failure code -1, while failures and exceptions
 * pass straight through.
 */
package app.nim.userinfo;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.avatar.AvatarHost;
import app.avatar.AvatarLoadTask;
import app.chat.audio.ExecutorHolder;

import java.util.concurrent.Executor;

/**
 * 登录回调
 */
public class LoginRequestCallback implements RequestCallback {
    public final RequestCallback callback;

    public LoginRequestCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object param) {
        LoginInfo info = (LoginInfo) param;
        if (info == null) {
            this.callback.onFailed(-1);
        } else {
            // Must be set before the task is built below, since the task is given the account read
            // back from NimGlobals.
            NimGlobals.currentAccount = info.getAccount();
            CacheManager.buildCache();
            NimGlobals.mainProcessReady = true;
            AvatarHost host = NimGlobals.userInfoSource;
            String account = NimGlobals.currentAccount;
            ExecutorHolder holder = ExecutorHolder.getInstance();
            AvatarLoadTask task = new AvatarLoadTask(host, account);
            Executor executor = holder.executor;
            // If the holder has no executor yet, the avatar load is skipped rather than run
            // inline; login success is still reported.
            if (executor != null) {
                executor.execute(task);
            }
            this.callback.onSuccess(info);
        }
    }

    @Override
    public void onFailed(int code) {
        this.callback.onFailed(code);
    }

    @Override
    public void onException(Throwable exception) {
        this.callback.onException(exception);
    }
}
