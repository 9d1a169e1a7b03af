/*
 * Handles a status lookup for a message's sender. Unless the status is 1, it requests that
 * sender's user record and routes the result to UserInfoNotifier, which leads to the in-app
 * banner.
 */
package app.chat.audio;

import app.media.UserCache;
import app.media.VipStatusCache;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Arrays;
import java.util.List;

public class RecentSessionCallback implements VipStatusCache.VipStatusCallback {

    public final ChatNotifier notifier;
    public final IMMessage message;

    public RecentSessionCallback(ChatNotifier notifier,
                                 IMMessage message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void onStatus(Object tag, int status) {
        if (status != 1) {
            // The session ID is used as the user ID to look up, and the notifier's toString() is
            // passed as the request tag.
            List<String> list = Arrays.asList(new String[]{message.getSessionId()});
            UserCache.UserCacheHolder.instance.getUsers(notifier.toString(), list, new UserInfoNotifier(notifier, message));
        }
    }

    @Override
    public void onError(Object tag) {

    }
}
