/*
 * Receives the sender's user record for the in-app banner path. It fetches the first user's avatar
 * as an 80x80 file through Glide and passes the file, that user and the message to
 * ToastIconLoader.
 */
package app.chat.audio;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;

import app.media.UserCache;

import java.util.List;

public class UserInfoNotifier implements UserCache.UserCallback {

    public final ChatNotifier notifier;
    public final IMMessage message;

    public UserInfoNotifier(ChatNotifier notifier,
                            IMMessage message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void onGetUserBeans(final List<UserBean> list) {
        // A null or empty list, or a failed lookup, produces no banner.
        if (list != null && list.size() > 0) {
            RequestBuilder builder = Glide.with(notifier.application)
                    .asFile()
                    .load(list.get(0).smallIcon)
                    .override(80, 80);
            builder.into(
                            new ToastIconLoader(notifier, message, list.get(0))
                    );
        }
    }

    @Override
    public void onGetFailed() {

    }
}
