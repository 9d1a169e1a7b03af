/*
 * Shows message thumbnails, which it loads from a file or a placeholder resource through Glide,
 * and can clip the image to the shape of an overlay drawable. Both loadImage and showPlaceholder
 * set the overlay from a resource id before loading. onDraw then draws the overlay into an
 * offscreen layer and draws the image over it through a SRC_IN paint, so the image shows only
 * where the overlay has pixels.
 */
package com.lannelio.woochat.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.core.chat.R;

import java.io.File;

public class MsgThumbImageView extends AppCompatImageView {

    /**
     * Shared by all instances. SRC_IN keeps only the parts of the image that fall where the layer
     * beneath is not transparent.
     */
    public static final Paint maskPaint = new Paint();

    static {
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public Drawable blendDrawable;

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A resource id of 0 means no overlay, and onDraw then draws the image normally.
     */
    private void setBlendDrawable(int overlay) {
        blendDrawable = overlay == 0 ? null : getResources().getDrawable(overlay);
    }

    /**
     * 加载缩略图
     */
    public void loadImage(String thumbpath, int w, int h, int blendDrawable, final String mime) {
        // An empty path shows the placeholder and still applies the overlay that was asked for.
        if (TextUtils.isEmpty(thumbpath)) {
            showPlaceholder(R.drawable.picture_placeholder, blendDrawable);
            return;
        }

        setBlendDrawable(blendDrawable);
        boolean isGif = false;
        if (!TextUtils.isEmpty(mime)) {
            // Compares the whole lowercased mime with "gif", so "GIF" matches but "image/gif" does
            // not.
            isGif = mime.toLowerCase().equals("gif");
        }
        RequestBuilder<?> request;
        if (isGif) {
            // Loading through the application context ties the request to the app's lifetime
            // instead of the hosting activity.
            request = Glide
                    .with(getContext().getApplicationContext())
                    .asGif()
                    .load(new File(thumbpath));
        } else {
            // Only bitmaps are resized to w by h with fit-center and given a placeholder and an
            // error image. The GIF branch gets none of these options.
            RequestOptions options = new RequestOptions()
                    .override(w, h)
                    .fitCenter()
                    .error(R.drawable.picture_placeholder)
                    .placeholder(R.drawable.picture_placeholder);
            request = Glide
                    .with(getContext().getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(new File(thumbpath));
        }
        request.into(this);
    }

    /**
     * 显示占位图
     */
    public void showPlaceholder(int undefined, int blendDrawable) {
        setBlendDrawable(blendDrawable);
        Glide.with(getContext().getApplicationContext()).load(undefined).into(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (blendDrawable == null) {
            super.onDraw(canvas);
        } else {
            int w = getWidth();
            int h = getHeight();
            // The first layer receives the overlay. The second layer, saved with maskPaint,
            // receives the image. Restoring the inner layer composites the image onto the overlay
            // with SRC_IN, and restoring the outer layer draws the result onto the canvas.
            canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);

            if (blendDrawable != null) {
                blendDrawable.setBounds(0, 0, w, h);
                blendDrawable.draw(canvas);
            }

            canvas.saveLayer(0, 0, w, h, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        }
    }

    /**
     * Returns false because the masked areas of the view are transparent.
     */
    @Override
    public boolean isOpaque() {
        return false;
    }
}
