/*
 * Sends three kinds of POST requests through the shared MatchRequester client: a diamond check, a
 * call-permission check and a gift send. Each reply goes back to the caller's callback. Callbacks
 * for each request kind sit in a two-level map. The outer key is the owner's key and the inner key
 * is a new object made for each request, so several requests from one owner never overwrite each
 * other. A reply looks its callback up again when it arrives, so calling clearCallbacks with the
 * owner's key makes later replies for that owner be dropped silently.
 */
package app.media;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.SendGiftReq;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.entities.response.SendGiftRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import http.request.MatchRequester;

import shared.app.base.util.AppLogger;

import java.util.HashMap;

public class ApiClient {
    /**
     * The outer key is the owner key passed to checkDiamondEnough, and the inner key is the object
     * made for each request. Entries are not removed after a reply is delivered, only by
     * clearCallbacks.
     */
    public HashMap<Object, HashMap<Object, DiamondCallback>> diamondCallbacks = new HashMap<>();
    /**
     * Same two-level layout for sendGift, and on the next line for checkAllowCall.
     */
    public HashMap<Object, HashMap<Object, SendGiftCallback>> giftCallbacks = new HashMap<>();
    public HashMap<Object, HashMap<Object, AllowCallCallback>> allowCallCallbacks = new HashMap<>();

    public interface DiamondCallback {
        /**
         * object is the caller's own token from checkDiamondEnough, handed back unchanged so the
         * caller can tell which request answered.
         */
        void onDiamondSuccess(Object object, @NonNull DiamondEnoughRe enoughRe);

        void onDiamondFail(Object object);
    }

    public interface SendGiftCallback {
        void onSendSuccess(@NonNull SendGiftRe sendGiftRe);

        void onSendFail(int statusCode, Throwable throwable);
    }

    public interface AllowCallCallback {
        void onSuccess(AllowCallRe allowCallRe);

        void onFail(int statusCode, Throwable throwable);
    }

    /**
     * The holder's static field is created when the holder class is first loaded, so getInstance
     * and direct holder access share one instance.
     */
    public static class ApiClientHolder {
        public static ApiClient instance = new ApiClient();
    }

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return ApiClientHolder.instance;
    }

    /**
     * A null or empty key does nothing. Registration takes Object keys, so only entries whose key
     * equals this String are matched, such as a fragment's toString(). After removal, pending
     * replies for that owner find no map and call nothing.
     */
    public void clearCallbacks(String key) {
        if (!TextUtils.isEmpty(key)) {
            HashMap<Object, DiamondCallback> diamondCallbackHashMap = diamondCallbacks.get(key);
            if (diamondCallbackHashMap != null) {
                diamondCallbackHashMap.clear();
            }
            diamondCallbacks.remove(key);

            HashMap<Object, SendGiftCallback> sendGiftCallbackHashMap = giftCallbacks.get(key);
            if (sendGiftCallbackHashMap != null) {
                sendGiftCallbackHashMap.clear();
            }
            giftCallbacks.remove(key);

            HashMap<Object, AllowCallCallback> allowCallCallbackHashMap = allowCallCallbacks.get(key);
            if (allowCallCallbackHashMap != null) {
                allowCallCallbackHashMap.clear();
            }
            allowCallCallbacks.remove(key);
        }

    }

    /**
     * The parameter diamondCallbacks hides the field of the same name, which is why the field is
     * reached through this or ApiClient.this.
     */
    public void checkDiamondEnough(Object key, DiamondEnoughReq enoughReq, Object object, DiamondCallback diamondCallbacks) {
        // A new object for each call keys this request's callback. For example, two calls with key
        // K leave one inner map holding two entries, and each reply finds its own callback.
        Object listenerKey = new Object();

        HashMap<Object, DiamondCallback> listenerCallbacks = this.diamondCallbacks.get(key);
        if (listenerCallbacks == null) {
            listenerCallbacks = new HashMap<>();
            this.diamondCallbacks.put(key, listenerCallbacks);
        }

        listenerCallbacks.put(listenerKey, diamondCallbacks);

        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/QrgDpefF3jutgjx_-iRmBw==", enoughReq, DiamondEnoughRe.class, new HttpResponeListenerImpl() {

            @Override
            public void onSuccess(String s, Object enough) {
                DiamondEnoughRe diamondEnoughRe = (DiamondEnoughRe) enough;
                if (ApiClient.this.diamondCallbacks != null) {
                    // Each level is looked up again at reply time rather than captured, so a
                    // callback removed by clearCallbacks while the request was in flight is
                    // skipped.
                    if (ApiClient.this.diamondCallbacks.get(key) != null) {
                        if (ApiClient.this.diamondCallbacks.get(key).get(listenerKey) != null) {
                            ApiClient.this.diamondCallbacks.get(key).get(listenerKey).onDiamondSuccess(object, diamondEnoughRe);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s, int i, Throwable throwable) {
                // The stack trace is printed first, and the callback receives only the caller's
                // token, not the status code or throwable.
                throwable.printStackTrace();
                if (ApiClient.this.diamondCallbacks != null) {
                    if (ApiClient.this.diamondCallbacks.get(key) != null) {
                        if (ApiClient.this.diamondCallbacks.get(key).get(listenerKey) != null) {
                            ApiClient.this.diamondCallbacks.get(key).get(listenerKey).onDiamondFail(object);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same registration and delivery as checkDiamondEnough, but on failure the callback gets the
     * status code and throwable.
     */
    public void checkAllowCall(Object key, AllowCallReq allowCallReq, AllowCallCallback callCallback) {
        Object listenerKey = new Object();

        HashMap<Object, AllowCallCallback> listenerCallbacks = this.allowCallCallbacks.get(key);
        if (listenerCallbacks == null) {
            listenerCallbacks = new HashMap<>();
            this.allowCallCallbacks.put(key, listenerCallbacks);
        }

        listenerCallbacks.put(listenerKey, callCallback);

        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/mxl2jigMFIUgKlLeF1T8vwZYuSrjYxOcnYepCOcSx7o=", allowCallReq, AllowCallRe.class, new HttpResponeListenerImpl() {

            @Override
            public void onSuccess(String s, Object result) {
                AllowCallRe allowCall = (AllowCallRe) result;
                if (ApiClient.this.allowCallCallbacks != null) {
                    if (ApiClient.this.allowCallCallbacks.get(key) != null) {
                        if (ApiClient.this.allowCallCallbacks.get(key).get(listenerKey) != null) {
                            ApiClient.this.allowCallCallbacks.get(key).get(listenerKey).onSuccess(allowCall);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s, int statusCode, Throwable throwable) {
                throwable.printStackTrace();
                if (ApiClient.this.allowCallCallbacks != null) {
                    if (ApiClient.this.allowCallCallbacks.get(key) != null) {
                        if (ApiClient.this.allowCallCallbacks.get(key).get(listenerKey) != null) {
                            ApiClient.this.allowCallCallbacks.get(key).get(listenerKey).onFail(statusCode, throwable);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same pattern again. A successful reply is also logged through AppLogger, and a failure goes
     * to the callback without printing the stack trace.
     */
    public void sendGift(Object key, @NonNull SendGiftReq sendGiftReq, SendGiftCallback sendGiftCallback) {
        Object listenerKey = new Object();

        HashMap<Object, SendGiftCallback> listenerCallbacks = this.giftCallbacks.get(key);
        if (listenerCallbacks == null) {
            listenerCallbacks = new HashMap<>();
            this.giftCallbacks.put(key, listenerCallbacks);
        }

        listenerCallbacks.put(listenerKey, sendGiftCallback);

        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/HQGRwN2obPHVwv71M9MqvA==", sendGiftReq, SendGiftRe.class, new HttpResponeListenerImpl() {

            @Override
            public void onSuccess(String s, @Nullable Object object) {
                SendGiftRe sendGiftRe = (SendGiftRe) object;
                AppLogger.log("sendGift=", sendGiftRe + "");
                if (ApiClient.this.giftCallbacks != null) {
                    if (ApiClient.this.giftCallbacks.get(key) != null) {
                        if (ApiClient.this.giftCallbacks.get(key).get(listenerKey) != null) {
                            ApiClient.this.giftCallbacks.get(key).get(listenerKey).onSendSuccess(sendGiftRe);
                        }
                    }
                }

            }

            @Override
            public void onFailure(String s, int statusCode, Throwable throwable) {
                if (ApiClient.this.giftCallbacks != null) {
                    if (ApiClient.this.giftCallbacks.get(key) != null) {
                        if (ApiClient.this.giftCallbacks.get(key).get(listenerKey) != null) {
                            ApiClient.this.giftCallbacks.get(key).get(listenerKey).onSendFail(statusCode, throwable);
                        }
                    }
                }
            }
        });
    }
}
