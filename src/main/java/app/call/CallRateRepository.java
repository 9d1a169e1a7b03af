/*
 * Sends two rating requests through MatchRequester's client. checkRated asks about a peer id and
 * receives a Boolean, and submitRate posts a score with a list of ids for a match. Each method
 * stores the caller's listener in requestMap under owner, and cancelRequests removes the entry for
 * a tag.
 */
package app.call;

import android.text.TextUtils;

import com.lannelio.woodata.entities.request.HasRateReq;
import com.lannelio.woodata.entities.request.RateReq;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import http.request.MatchRequester;

import java.util.HashMap;
import java.util.List;

/**
 * 评论数据仓库
 */

public class CallRateRepository {

    public static class Holder {
        public final static CallRateRepository instance = new CallRateRepository();
    }

    /**
     * 按调用方保存的请求回调
     */
    public HashMap<Object, HashMap<Object, HttpResponeListenerImpl>> requestMap = new HashMap<>();

    public void checkRated(Object owner, String imid, HttpResponeListenerImpl<Boolean> caller) {

        HashMap<Object, HttpResponeListenerImpl> hashMap = requestMap.get(owner);
        if (hashMap == null) {
            hashMap = new HashMap<>();
            requestMap.put(owner, hashMap);
        }
        // The inner map is keyed by owner itself, so each owner keeps at most one listener, and a
        // later request replaces the earlier one.
        hashMap.put(owner, caller);
        MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
        HasRateReq req = new HasRateReq(imid);
        requester.client.postJsonSimple("/qChluWaa-OfoJB1PJ9knkw==/q5tUKvFGfqZRr_3l7S2h6Q==", req, Boolean.class, caller);
    }

    /**
     * Only owners that are strings equal to tag are found. Null or empty tags are ignored.
     * Clearing drops only the stored references, while the listener already given to the client
     * stays with it.
     */
    public void cancelRequests(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            HashMap<Object, HttpResponeListenerImpl> map = requestMap.get(tag);
            if (map != null) {
                map.clear();
            }
            requestMap.remove(tag);
        }
    }

    public void submitRate(Object owner, String matchId, int score, List<Integer> ids, HttpResponeListenerImpl<Object> caller) {

        HashMap<Object, HttpResponeListenerImpl> hashMap = requestMap.get(owner);
        if (hashMap == null) {
            hashMap = new HashMap<>();
            requestMap.put(owner, hashMap);
        }
        hashMap.put(owner, caller);

        MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
        // The third field is always sent as an empty string.
        RateReq req = new RateReq(matchId, score, "", ids);
        requester.client.postJsonSimple("/qChluWaa-OfoJB1PJ9knkw==/qChluWaa-OfoJB1PJ9knkw==", req, Object.class, caller);

    }
}
