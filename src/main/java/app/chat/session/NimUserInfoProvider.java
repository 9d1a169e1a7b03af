/*
 * Supplies user info and notification avatars to the NIM SDK. Info lookups are forwarded to the
 * shared NimGlobals provider. For avatars, the calling thread blocks while UserCache fetches the
 * user and NotifierAvatarCallback plus NotifierAvatarTarget load a rounded bitmap through Glide.
 * The bitmap is passed back through a one-slot array and a latch.
 */
package app.chat.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.media.UserCache;
import app.nim.userinfo.NimGlobals;
import app.strings.DrawableRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NimUserInfoProvider implements UserInfoProvider {
    public final Context context;

    public NimUserInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return NimGlobals.userInfoProvider.getUserInfo(account);
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account) {
        // A one-element array lets the asynchronous callbacks hand back the bitmap, since a local
        // variable cannot be reassigned from them.
        final Bitmap[] bitmaps = new Bitmap[1];
        int msg_avatar_placeholder = DrawableRes.msg_avatar_placeholder;
        // Count of 1: released by the first lookup failure, empty lookup, load failure or ready
        // bitmap.
        final CountDownLatch latch = new CountDownLatch(1);
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        UserCache.UserCacheHolder.instance.getUsers(toString(), accounts, new NotifierAvatarCallback(this, bitmaps, latch));
        // Wait up to 10 seconds for the avatar to load
        try {
            // On timeout, await returns false, which is ignored. A bitmap that arrives later is
            // written into the array but never returned.
            latch.await(10000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interruption is only logged, and execution falls through to the placeholder
            // logic.
            e.printStackTrace();
        }
        Bitmap bitmap = bitmaps[0];
        if (bitmap == null) {
            Drawable drawable = context.getResources().getDrawable(msg_avatar_placeholder);
            // If the placeholder resource is not a BitmapDrawable, for example a vector drawable,
            // the method returns null.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return bitmap;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        if (TextUtils.isEmpty(null)) {
        }
        // No display name is ever supplied.
        return null;
    }
}
