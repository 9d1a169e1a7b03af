/*
 * Caches the user's membership status for five minutes and fetches it over HTTP when it is stale.
 * queryVip answers from the cache when the status is known and fresh. Otherwise it registers the
 * callback under the caller's key and a new per-call token, then sends the request. On reply it
 * updates the cache and calls back only if that entry is still registered, so removeCallbacks lets
 * a caller have late replies ignored.
 */
package app.media;

import android.text.TextUtils;

import com.lannelio.woodata.entities.response.GetVipRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import http.request.MatchRequester;

import java.util.HashMap;

public class VipStatusCache {

    public interface VipStatusCallback {
        void onStatus(Object key, int status);

        void onError(Object key);
    }

    public static class VipStatusHolder {
        public static final VipStatusCache INSTANCE = new VipStatusCache();
    }

    // -1未检查, 0非会员, 1会员
    public int vipStatus = -1;
    /**
     * Time in milliseconds of the last successful reply; together with vipStatus it decides
     * freshness.
     */
    public long lastQueryTime;
    /**
     * Filled from each successful reply.
     */
    public long outTime = 0;

    /**
     * The outer key is the caller's key; the inner key is the per-call token object made in
     * queryVip.
     */
    public HashMap<Object, HashMap<Object, VipStatusCallback>> pendingCallbacks = new HashMap<>();

    public void removeCallbacks(String key) {
        if (!TextUtils.isEmpty(key)) {
            HashMap<Object, VipStatusCallback> callbacks = pendingCallbacks.get(key);

            if (callbacks != null) {
                callbacks.clear();
            }

            // Clearing and then removing means a reply still in flight for this key finds no
            // callback.
            pendingCallbacks.remove(key);
        }
    }

    public void queryVip(final Object key, final VipStatusCallback callback) {
        // A new object per call, so two queries under the same key never replace each other's
        // callback.
        final Object callbackKey = new Object();

        //有效时间内直接返回结果
        if (vipStatus >= 0 && !(System.currentTimeMillis() - lastQueryTime > 5 * 60 * 1000)) {
            if (callback != null) {
                callback.onStatus(callbackKey, vipStatus);
            }
            return;
        }

        HashMap<Object, VipStatusCallback> callbacks = pendingCallbacks.get(key);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            pendingCallbacks.put(key, callbacks);
        }

        callbacks.put(callbackKey, callback);

        MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
        // The request body is an empty object.
        requester.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/HqE74sw1Jeh_Ydb7AUJRO50MWssGNcYaZ0WCluhpg1I=", new Object(),
                GetVipRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String apipath, Object data) {
                GetVipRe re = (GetVipRe) data;
                // The cache is updated even when the caller's callback has already been removed.
                lastQueryTime = System.currentTimeMillis();
                vipStatus = re.isMember ? 1 : 0;
                outTime = re.outTime;

                if (pendingCallbacks != null) {
                    if (pendingCallbacks.get(key) != null &&
                            pendingCallbacks.get(key).get(callbackKey) != null) {
                        pendingCallbacks.get(key).get(callbackKey)
                                .onStatus(callbackKey, vipStatus);
                    }
                }
            }

            @Override
            public void onFailure(String apipath, int errorNo, Throwable e) {
                // A failure leaves the cached status and timestamp unchanged.
                if (pendingCallbacks != null) {
                    if (pendingCallbacks.get(key) != null &&
                            pendingCallbacks.get(key).get(callbackKey) != null) {
                        pendingCallbacks.get(key).get(callbackKey).onError(callbackKey);
                    }
                }
            }
        });

    }

}
