/*
 * Draws a resource bitmap tiled across its width and, while animating is true, moves the tiles by
 * speed pixels per frame, reversing at either end so the image pans back and forth. onDraw both
 * updates offset and schedules the next frame, and onMeasure sizes the view to the bitmap's
 * height.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.luck.picture.lib.tools.ScreenUtils;

import app.ui.widget.R;

public class ScrollingImageView extends View {

    private final int speed;
    private final Bitmap bitmap;
    private Rect clipRect = new Rect();

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView, 0, 0);
        try {
            speed = ta.getDimensionPixelSize(R.styleable.ParallaxView_speed, 10);
            Resources resources = getResources();
            int src = ta.getResourceId(R.styleable.ParallaxView_src, 0);
            bitmap = BitmapFactory.decodeResource(resources, src);
        } finally {
            ta.recycle();
        }
    }

    public boolean animating;
    float offset = 0;
    boolean forward = true;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;
        canvas.getClipBounds(clipRect);
        float width = bitmap.getWidth();

        // Reverses once the bitmap's right edge would pass the screen's right edge: a 2000-pixel
        // bitmap on a 1080-pixel screen pans offset between 0 and -920, stepping back at once at
        // the far end.
        if (offset <= -width + ScreenUtils.getScreenWidth(getContext())) {
            forward = false;
            offset += Math.abs(speed);
        } else if (offset >= 0) {
            forward = true;
        }

        float offsetInnerLoop = offset;
        while (offsetInnerLoop < clipRect.width()) {
            // A negative speed mirrors each tile's x from the right edge; only its magnitude sets
            // the step size.
            canvas.drawBitmap(bitmap, speed < 0 ? clipRect.width() - width - offsetInnerLoop : offsetInnerLoop, 0, null);
            offsetInnerLoop += width;
        }
        // Setting animating to true does not redraw by itself; frames resume at the next onDraw.
        if (animating) {
            if (forward) {
                offset -= Math.abs(speed);
            } else {
                offset += Math.abs(speed);
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, bitmap.getHeight());
    }

}
