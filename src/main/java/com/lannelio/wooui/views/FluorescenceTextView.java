/*
 * Renders text with a glow. On every draw it thickens the glyphs with a stroke of the configured
 * width, blurs them by the configured radius and applies the configured color, then the normal
 * text drawing runs.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.lib.ui.R;

public class FluorescenceTextView extends AppCompatTextView {

    public int color;
    public float strokeWidth;
    public float radius;

    public FluorescenceTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FluorescenceTextView);
        this.color = array.getColor(R.styleable.FluorescenceTextView_fluorescence_color, Color.WHITE);
        this.strokeWidth = array.getDimension(R.styleable.FluorescenceTextView_fluorescence_stroke_width, 0);
        this.radius = array.getDimension(R.styleable.FluorescenceTextView_fluorescence_radius, 1f);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The settings go on the view's own paint, so they stay on it after this draw; a new blur
        // filter is created on each draw.
        TextPaint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        setTextColor(color);
        super.onDraw(canvas);
    }
}
