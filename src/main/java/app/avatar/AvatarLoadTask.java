/*
 * Runs a background avatar lookup. It fetches user info through the shared NimGlobals provider.
 * When that user has a non-empty avatar address, it asks the NOS service to expand the short
 * address. AvatarUrlCallback receives the outcome, with the short address kept as its fallback.
 */
package app.avatar;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.nim.userinfo.NimGlobals;

public class AvatarLoadTask implements Runnable {

    public final AvatarHost host;
    public final String url;

    public AvatarLoadTask(AvatarHost host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        // The url field is used as the lookup key. A null result ends the task without loading
        // anything.
        UserInfo userInfo = NimGlobals.userInfoProvider.getUserInfo(url);
        if (userInfo != null) {
            AvatarHost avatarHost = host;
            String avatar = userInfo.getAvatar();
            if (avatarHost == null) {
                throw null;
            }
            // An empty or null avatar skips the NOS request entirely, so no preload happens for
            // that user.
            if (!TextUtils.isEmpty(avatar)) {
                // Resolve the short avatar address to its original one before loading it
                NIMClient.getService(NosService.class).getOriginUrlFromShortUrl(avatar)
                        .setCallback(new AvatarUrlCallback(avatarHost, avatar));
            }
        }
    }
}
