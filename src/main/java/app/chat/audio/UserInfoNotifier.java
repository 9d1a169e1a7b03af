package app.chat.audio;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;

import app.media.UserCache;

import java.util.List;

/**
 * Second step of the in-app banner: loads the avatar of the first returned profile and hands it,
 * with the message, to ToastIconLoader.
 */
public class UserInfoNotifier implements UserCache.UserCallback {

    public final ChatNotificationHelper notifier;
    public final IMMessage message;

    public UserInfoNotifier(ChatNotificationHelper notifier,
                            IMMessage message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void onGetUserBeans(final List<UserBean> list) {
        // A null or empty list silently ends the chain. Any profiles after the first are ignored.
        if (list != null && list.size() > 0) {
            j.d.a.g_2 builder = j.d.a.b.f(notifier.application)
                    .d()
                    .I(list.get(0).smallIcon)
                    .m(80, 80);
            builder.G(
                            new ToastIconLoader(notifier, message, list.get(0)),
                            null,
                            builder,
                            j.d.a.r.e.a
                    );
        }
    }

    @Override
    public void onGetFailed() {

    }
}
