/*
 * Keeps follow and unfollow callbacks in two-level maps, keyed first by the caller's token and
 * then by a new key object made for each request. It posts the follow or unfollow request, and
 * when the reply comes it looks the callback up again, so the callback fires only if it is still
 * registered. clearCallbacks(token) removes every callback under that token, so replies that
 * arrive afterwards find nothing and do nothing. The singleton is created lazily, and both maps
 * are plain HashMaps shared by every caller and response handler.
 */
package app.session2;

import android.text.TextUtils;

import com.lannelio.woodata.entities.request.FollowReq;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import http.request.MatchRequester;

import java.util.HashMap;

public class FollowManager {
    /**
     * The outer key is the caller's token and the inner key is the per-request object from follow.
     * One token can therefore hold several pending requests at once.
     */
    public HashMap<Object, HashMap<Object, FollowCallback>> followCallbacks = new HashMap<>();
    public HashMap<Object, HashMap<Object, UnfollowCallback>> unfollowCallbacks = new HashMap<>();
    public static FollowManager instance;
    /**
     * Creates the instance on the first call and returns the same one after that.
     */
    public static FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    /**
     * Clears and then removes the token's entries in both the follow and unfollow maps. A null or
     * empty token does nothing. Lookups use equals, so this only matches entries whose Object
     * token equals this String.
     */
    public void clearCallbacks(String token) {
        if (!TextUtils.isEmpty(token)) {
            HashMap<Object, FollowCallback> listeners = followCallbacks.get(token);
            if (listeners != null) {
                listeners.clear();
            }
            followCallbacks.remove(token);

            HashMap<Object, UnfollowCallback> unListeners = unfollowCallbacks.get(token);
            if (unListeners != null) {
                unListeners.clear();
            }
            unfollowCallbacks.remove(token);
        }
    }

    /**
     * Registers the callback before sending, so the reply can always find it unless clearCallbacks
     * runs first. Two follows with the same token keep separate entries, because each gets its own
     * key.
     */
    public void follow(Object token, String userID, FollowCallback callback) {
        // A bare Object is equal only to itself, so it is a unique key for this one request's
        // callback.
        final Object extra = new Object();
        HashMap<Object, FollowCallback> followCallback = followCallbacks.get(token);
        if (followCallback == null) {
            followCallback = new HashMap<>();
            followCallbacks.put(token, followCallback);
        }
        followCallback.put(extra, callback);

        MatchRequester matchRequester = MatchRequester.MatchRequesterHolder.instance;
        FollowReq req = new FollowReq(userID);
        matchRequester.client.postJson("/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==", req, Object.class, null, new HttpResponeListener<Object>() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onSuccess(String url, Object response) {

                // Looks the callback up at reply time instead of holding it directly. If
                // clearCallbacks(token) ran before the reply, this check fails and nothing is
                // called.
                if (followCallbacks != null
                        && followCallbacks.get(token) != null
                        && followCallbacks.get(token).get(extra) != null) {
                    followCallbacks.get(token).get(extra).onSuccess3();
                }
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable ex) {
                if (followCallbacks != null
                        && followCallbacks.get(token) != null
                        && followCallbacks.get(token).get(extra) != null) {
                    followCallbacks.get(token).get(extra).onFailure3();
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Works like follow, but sends through postJsonSimple to its own path and stores the callback
     * in unfollowCallbacks.
     */
    public void unfollow(Object token, String userID, UnfollowCallback callback) {
        final Object extra = new Object();
        HashMap<Object, UnfollowCallback> unfollowCallback = unfollowCallbacks.get(token);
        if (unfollowCallback == null) {
            unfollowCallback = new HashMap<>();
            unfollowCallbacks.put(token, unfollowCallback);
        }
        unfollowCallback.put(extra, callback);

        MatchRequester matchRequester = MatchRequester.MatchRequesterHolder.instance;
        FollowReq req = new FollowReq(userID);
        matchRequester.client.postJsonSimple("/6OBrfRkt0gAmzTYDPL6qHQ==/oBFGrFlzbcAjBKCA9rHmGQ==", req, Object.class, new HttpResponeListener<Object>() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onSuccess(String url, Object response) {
                // Looks the callback up at reply time, as follow does, so a token cleared before
                // the reply gets no call.
                if (unfollowCallbacks != null
                        && unfollowCallbacks.get(token) != null
                        && unfollowCallbacks.get(token).get(extra) != null) {
                    unfollowCallbacks.get(token).get(extra).onSuccess2();
                }
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable ex) {
                if (unfollowCallbacks != null
                        && unfollowCallbacks.get(token) != null
                        && unfollowCallbacks.get(token).get(extra) != null) {
                    unfollowCallbacks.get(token).get(extra).onFailure2();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * onSuccess3 runs on a successful follow reply and onFailure3 on a failed one, each only while
     * the callback is still registered.
     */
    public interface FollowCallback {
        void onSuccess3();

        void onFailure3();
    }

    /**
     * onSuccess2 and onFailure2 are used the same way for unfollow replies.
     */
    public interface UnfollowCallback {
        void onSuccess2();

        void onFailure2();
    }
}
