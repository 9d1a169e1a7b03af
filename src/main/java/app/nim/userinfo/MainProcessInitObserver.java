/*
 * Observes the SDK's main-process init result. On a true event, it unregisters itself and builds
 * the user cache: asynchronously when nicknames are shown, otherwise synchronously followed by
 * marking the main process ready.
 */
package app.nim.userinfo;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;

import app.chat.session.ChatOptions;

public class MainProcessInitObserver implements Observer<Boolean> {

    public final ChatOptions options;

    public MainProcessInitObserver(ChatOptions options) {
        this.options = options;
    }

    @Override
    public void onEvent(Boolean isInitComplete) {
        Log.i("NimUIKitImpl","observeMainProcessInitCompleteResult onEvent:"+isInitComplete);
        // Null or false events are only logged and keep the observer registered.
        if (isInitComplete != null && isInitComplete) {
            // Passing false unregisters this observer, so later events do not rebuild the cache.
            NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(this, false);
            if (options.showNickname) {
                CacheManager.buildCacheAsync();
            } else {
                CacheManager.buildCache();
                NimGlobals.mainProcessReady = true;
            }
        }
    }
}
