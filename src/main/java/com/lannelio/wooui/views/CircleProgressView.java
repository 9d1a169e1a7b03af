/*
 * Draws a ring progress indicator: first a full circle stroked with a background gradient, then an
 * arc from twelve o'clock stroked with a progress gradient, with a sweep that follows percentage.
 * Colors and stroke width come from XML attributes. onSizeChanged builds both gradients and clears
 * the cached arc bounds, which onDraw recreates lazily. setPercentage is the animation hook and
 * redraws on every change.
 */
package com.lannelio.wooui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import app.lib.ui.R;

public class CircleProgressView extends View {

    public Paint paint;
    public LinearGradient progressGradient;
    public LinearGradient backgroundGradient;
    public int strokeWidth;
    /**
     * Progress on a 0 to 100 scale; onDraw multiplies it by 3.6 to get degrees.
     */
    public float percentage = 0.0f;

    public RectF arcBounds;
    public ObjectAnimator animator;
    public int startColor;
    public int endColor;

    public int bgStartColor;
    public int bgEndColor;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray obtainAttrs = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        obtainAttrs.getInt(R.styleable.CircleProgressView_circleProgressViewRadius, 8);
        this.strokeWidth = obtainAttrs.getDimensionPixelSize(R.styleable.CircleProgressView_circleProgressViewWidth, 1);
        this.percentage = obtainAttrs.getInt(R.styleable.CircleProgressView_circleProgressViewProgress, 0);
        this.startColor = obtainAttrs.getColor(R.styleable.CircleProgressView_circleProgressViewProStartColor, getResources().getColor(R.color.transparent));
        this.endColor = obtainAttrs.getColor(R.styleable.CircleProgressView_circleProgressViewProEndColor, getResources().getColor(R.color.transparent));
        this.bgStartColor = obtainAttrs.getColor(R.styleable.CircleProgressView_circleProgressViewBgStartColor, getResources().getColor(R.color.transparent));
        this.bgEndColor = obtainAttrs.getColor(R.styleable.CircleProgressView_circleProgressViewBgEndColor, getResources().getColor(R.color.transparent));
        obtainAttrs.recycle();

        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // onMeasure forces a square, so half the width is both the radius and the centre
        // coordinate.
        int radius = getWidth() / 2;
        int strokeWidth = this.strokeWidth;

        paint.setShader(backgroundGradient);
        paint.setStrokeWidth(strokeWidth);

        // Pulling the circle in by half the stroke keeps the whole stroke inside the view. With
        // width 100 and stroke 10 the circle radius is 45, and the arc bounds below span 5 to 95.
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, paint);

        if (arcBounds == null) {
            int halfStrokeWidth = strokeWidth / 2;
            arcBounds = new RectF(halfStrokeWidth, halfStrokeWidth, radius * 2 - halfStrokeWidth, radius * 2 - halfStrokeWidth);
        }

        paint.setShader(progressGradient);
        // Example: percentage 25 gives a 90 degree sweep, drawn clockwise from the top to three
        // o'clock.
        float sweepAngle = percentage * 3.6f;
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured width for both sides, so the height spec has no effect on the final
        // size.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcBounds = null;

        // Both gradients run top to bottom along a vertical line, so their colors change with
        // height only.
        progressGradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(),
                startColor, endColor, Shader.TileMode.MIRROR);
        backgroundGradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(),
                bgStartColor, bgEndColor, Shader.TileMode.MIRROR
                );
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * Kept from shrinking so that an ObjectAnimator can find this setter by its property name
     * through reflection; invalidate makes each animated value redraw.
     */
    @Keep
    public void setPercentage(float tPercentage) {
        percentage = tPercentage;
        invalidate();
    }

    public void setRadius(int radius) {

    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
