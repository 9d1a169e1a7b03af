package app.chat.session;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class NotifierAvatarTarget extends j.d.a.p.j.c {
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
        // Releases the latch without a bitmap, so the waiting caller uses the placeholder.
        this.callback.latch.countDown();
    }

    @Override
    public void onResourceReady(Object resource, j.d.a.p.k.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Stored before countDown, so the waiter sees the bitmap once await returns.
        this.callback.bitmaps[0] = bitmap;
        this.callback.latch.countDown();
    }
}
