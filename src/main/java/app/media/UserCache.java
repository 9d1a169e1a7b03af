/*
 * Caches user records by string id and fetches missing ones from the server in a single list
 * request under imIds. getUsers serves cached users as Gson copies and asks the server only for
 * the rest. requestUsers always goes to the server. Both store every returned user through
 * saveUser. Pending callbacks use the same two-level map as ApiClient, owner key and then a new
 * object per request, so clearCallbacks makes later replies be dropped.
 */
package app.media;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import http.request.MatchRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UserCache {

    /**
     * Keyed by UserBean.userStringId. Values are copies made in saveUser, so callbacks never
     * receive the cached instances themselves.
     */
    public ConcurrentHashMap<String, UserBean> users = new ConcurrentHashMap<>();

    public static class UserCacheHolder {
        public static UserCache instance = new UserCache();
    }

    public Gson gson = new Gson();

    public interface UserCallback {
        void onGetUserBeans(@Nullable List<UserBean> result);

        void onGetFailed();
    }


    /**
     * The outer key is the owner key and the inner key is the object made for each request.
     * Entries remain until clearCallbacks.
     */
    public HashMap<Object, HashMap<Object, UserCallback>> callbacks = new HashMap<>();

    /**
     * A null or empty key does nothing. Otherwise the owner's callbacks are emptied and removed.
     */
    public void clearCallbacks(String key) {
        if (!TextUtils.isEmpty(key)) {
            HashMap<Object, UserCallback> objectObjectHashMap = callbacks.get(key);
            if (objectObjectHashMap != null) {
                objectObjectHashMap.clear();
            }
            callbacks.remove(key);
        }
    }

    /**
     * For ids [a, b, c] with only a cached, result starts as [copy of a] and the request asks for
     * [b, c]. On success the callback gets the copy of a followed by the returned users.
     */
    public void getUsers(Object key, List<String> list, UserCallback callbacks) {
        ArrayList<String> stringList = new ArrayList<>();
        List<UserBean> result = new ArrayList<>();

        for (String id : list
        ) {
            if (users.containsKey(id) && users.get(id) != null) {
                result.add(cloneUserBean(users.get(id)));
            } else {
                stringList.add(id);
            }
        }

        // When every id was cached, including when the list is empty, the callback runs at once on
        // the calling thread and nothing is registered or sent.
        if (stringList.size() == 0) {
            callbacks.onGetUserBeans(result);
            return;
        }
        Object listenerKey = new Object();

        HashMap<Object, UserCallback> listenerCallbacks = this.callbacks.get(key);
        if (listenerCallbacks == null) {
            listenerCallbacks = new HashMap<>();
            this.callbacks.put(key, listenerCallbacks);
        }

        listenerCallbacks.put(listenerKey, callbacks);


        HashMap<String, Object> pair = new HashMap<>();
        pair.put("imIds", stringList);
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/d-qEXkxxHjOeIqyZBM5nYef1N7o7B9k7LeXshk8cShg=", pair, UserBean.class, new HttpResponeListener() {

            @Override
            public void onStart(String s) {

            }

            @Override
            public void onSuccess(String s, Object o) {
                List<UserBean> usersList = (List<UserBean>) o;
                // A null or empty reply is reported as failure, even when some users were already
                // found in the cache and are held in result.
                if (usersList != null && usersList.size() > 0) {
                    for (UserBean ubean : usersList
                    ) {
                        // Each user is cached under its userStringId before the callback runs, so
                        // a later getUsers for those ids needs no request.
                        saveUser(ubean.userStringId, ubean);
                    }

                    result.addAll(usersList);

                    if (UserCache.this.callbacks != null) {
                        if (UserCache.this.callbacks.get(key) != null) {
                            if (UserCache.this.callbacks.get(key).get(listenerKey) != null) {
                                UserCache.this.callbacks.get(key).get(listenerKey).onGetUserBeans(result);
                            }
                        }
                    }
                } else {
                    if (UserCache.this.callbacks != null) {
                        if (UserCache.this.callbacks.get(key) != null) {
                            if (UserCache.this.callbacks.get(key).get(listenerKey) != null) {
                                UserCache.this.callbacks.get(key).get(listenerKey).onGetFailed();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(String s, int i, Throwable throwable) {
                if (UserCache.this.callbacks != null) {
                    if (UserCache.this.callbacks.get(key) != null) {
                        if (UserCache.this.callbacks.get(key).get(listenerKey) != null) {
                            UserCache.this.callbacks.get(key).get(listenerKey).onGetFailed();
                        }
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Going through Gson JSON and back gives a separate copy, so callers can change the returned
     * bean without touching the cache. Fields that Gson does not serialize are not carried over.
     */
    private UserBean cloneUserBean(UserBean userBean) {
        if (userBean == null) {
            return null;
        }
        String jsonStr = gson.toJson(userBean);
        UserBean newBean = gson.fromJson(jsonStr, UserBean.class);
        return newBean;
    }

    private void saveUser(String key, UserBean userBean) {
        String jsonData = gson.toJson(userBean);
        UserBean newBean = gson.fromJson(jsonData, UserBean.class);
        users.put(key, newBean);
    }

    /**
     * Unlike getUsers, this skips the cache lookup and sends every id, and the success callback
     * gets only the server's list. The returned users are still saved to the cache.
     */
    public void requestUsers(Object key, List<String> list, UserCallback callbacks) {
        HashMap<String, Object> pair = new HashMap<>();
        pair.put("imIds", list);

        Object listenerKey = new Object();

        HashMap<Object, UserCallback> listenerCallbacks = this.callbacks.get(key);
        if (listenerCallbacks == null) {
            listenerCallbacks = new HashMap<>();
            this.callbacks.put(key, listenerCallbacks);
        }

        listenerCallbacks.put(listenerKey, callbacks);


        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/d-qEXkxxHjOeIqyZBM5nYef1N7o7B9k7LeXshk8cShg=", pair, UserBean.class, new HttpResponeListener() {

            @Override
            public void onStart(String s) {

            }

            @Override
            public void onSuccess(String s, Object o) {
                List<UserBean> usersList = (List<UserBean>) o;
                if (usersList != null && usersList.size() > 0) {
                    for (UserBean ubean : usersList
                    ) {
                        saveUser(ubean.userStringId, ubean);
                    }

                    if (UserCache.this.callbacks != null) {
                        if (UserCache.this.callbacks.get(key) != null) {
                            if (UserCache.this.callbacks.get(key).get(listenerKey) != null) {
                                UserCache.this.callbacks.get(key).get(listenerKey).onGetUserBeans(usersList);
                            }
                        }
                    }
                } else {
                    if (UserCache.this.callbacks != null) {
                        if (UserCache.this.callbacks.get(key) != null) {
                            if (UserCache.this.callbacks.get(key).get(listenerKey) != null) {
                                UserCache.this.callbacks.get(key).get(listenerKey).onGetFailed();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(String s, int i, Throwable throwable) {
                if (UserCache.this.callbacks != null) {
                    if (UserCache.this.callbacks.get(key) != null) {
                        if (UserCache.this.callbacks.get(key).get(listenerKey) != null) {
                            UserCache.this.callbacks.get(key).get(listenerKey).onGetFailed();
                        }
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
