/*
 * Completes a user-info fetch for one account by settling the callbacks queued in the cache's
 * pendingCallbacks under that account, then removing the entry so a later lookup can fetch again.
 * On an exception, the direct callback (if any) and every other queued callback get onException.
 * Otherwise each queued callback gets onSuccess with the first result when the code is 200, or
 * onFailed with the code.
 */
package app.nim.userinfo;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * 请求用户信息回调
 */
public class UserInfoFetchCallback extends RequestCallbackWrapper<List<NimUserInfo>> {
    public final UserInfoCache cache;
    public final RequestCallback callback;
    public final String account;

    public UserInfoFetchCallback(UserInfoCache cache, RequestCallback callback, String account) {
        this.cache = cache;
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void onResult(int code, List<NimUserInfo> results, Throwable exception) {
        // Exceptions go to the direct callback, which may be null, and to the queued callbacks.
        if (exception != null) {
            if (this.callback != null) {
                this.callback.onException(exception);
            }
            List<RequestCallback<NimUserInfo>> pendingList = this.cache.pendingCallbacks.remove(this.account);
            if (pendingList != null) {
                for (RequestCallback<NimUserInfo> pendingCallback : pendingList) {
                    // Skips the direct callback, so it is not told twice if it was also queued.
                    if (pendingCallback != this.callback) {
                        pendingCallback.onException(exception);
                    }
                }
            }

        } else {
            boolean hasPending = this.cache.pendingCallbacks.get(this.account) != null && this.cache.pendingCallbacks.get(this.account).size() > 0;
            NimUserInfo userInfo = null;
            // With code 200 but no results, userInfo stays null and the queued callbacks receive
            // onSuccess(null).
            if (code == 200 && results != null && !results.isEmpty()) {
                userInfo = results.get(0);
            }
            List<RequestCallback<NimUserInfo>> callbackList;
            if (hasPending) {
                callbackList = this.cache.pendingCallbacks.get(this.account);
                if (callbackList != null) {
                    for (RequestCallback<NimUserInfo> callback : callbackList) {
                        if (code == 200) {
                            callback.onSuccess(userInfo);
                        } else {
                            callback.onFailed(code);
                        }
                    }
                }
            }
            // Removed after notifying, whatever the outcome, which clears the in-flight mark for
            // the account.
            this.cache.pendingCallbacks.remove(this.account);
        }

    }
}
