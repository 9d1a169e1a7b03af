/*
 * Glide target that receives the notifier avatar bitmap. On success it stores the bitmap in the
 * shared array and releases the waiting latch; on failure it releases the latch with nothing
 * stored.
 */
package app.chat.session;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class NotifierAvatarTarget extends CustomTarget<Object> {
    public final NotifierAvatarCallback callback;

    public NotifierAvatarTarget(NotifierAvatarCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Releasing on failure lets the waiting thread use the placeholder at once instead of
        // waiting out the full timeout.
        this.callback.latch.countDown();
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        this.callback.bitmaps[0] = bitmap;
        this.callback.latch.countDown();
    }
}
