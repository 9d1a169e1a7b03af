package app.chat.session;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.Bitmap;

import com.lannelio.woodata.entities.UserBean;

import app.media.UserCache;
import app.chat.audio.AudioContextHolder;
import app.chat.audio.util.DpUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Loads the first user's small icon into the shared array and releases the latch through the
 * target.
 */
public class NotifierAvatarCallback implements UserCache.UserCallback {
    public final Bitmap[] bitmaps;
    public final CountDownLatch latch;

    public NotifierAvatarCallback(NimUserInfoProvider owner, Bitmap[] bitmaps, CountDownLatch latch) {
        this.bitmaps = bitmaps;
        this.latch = latch;
    }

    @Override
    public void onGetFailed() {
        // A failed lookup releases the latch at once, so the waiter returns early with the
        // placeholder.
        this.latch.countDown();
    }

    @Override
    public void onGetUserBeans(List<UserBean> beans) {
        // A null or empty list releases the latch at once, so the waiter returns early with the placeholder.
        if (beans != null && beans.size() > 0) {
            // The corner radius is 16 dp in pixels, for example 48 px at a density of 3.
            UserBean ub = beans.get(0);
            // Load the small icon as an 80x80 bitmap with center crop and rounded corners
            RequestBuilder builder = (RequestBuilder) Glide.with(AudioContextHolder.Holder.INSTANCE.context).asBitmap().load(ub.smallIcon)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DpUtil.dp2px(16.0F)))).override(80, 80);
            builder.into(new NotifierAvatarTarget(this));
        } else {
            this.latch.countDown();
        }
    }
}
