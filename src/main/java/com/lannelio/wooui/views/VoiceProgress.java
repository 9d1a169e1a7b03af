/*
 * Shows audio progress as a row of thin rounded bars. Their number comes from the layout width,
 * and their heights repeat a five-step pattern of the layout height. Bars are created once, when
 * layout parameters are first set on an empty layout, and setProgress later recolours the leading
 * fraction of them. The colour setters affect only bars recoloured after the change.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.widget.R;
import shared.app.base.util.AppLogger;

public class VoiceProgress extends LinearLayout {

    private int progressColor; // 进度颜色
    private int progressBgColor; // 背景色
    private int barGap; // 横向间隔
    private int barWidth; // 线宽度
    private int barCount;
    /**
     * Bar i takes ratio i mod 5, so a 40-pixel-high layout gives heights 20, 40, 32, 10, 16,
     * repeating.
     */
    private static final float[] barHeightRatios = new float[]{0.5f, 1f, 0.8f, 0.25f, 0.4f};
    private static final int defaultBgColor = Color.parseColor("#80ffffff");
    private int barHeight; // 线高度

    public VoiceProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceProgress);
        progressColor = ta.getColor(R.styleable.VoiceProgress_pregressColor, Color.WHITE);
        progressBgColor = ta.getColor(R.styleable.VoiceProgress_pregressBgColor, defaultBgColor);
        ta.recycle();

        barGap = dpToPx(context, 2.5f);
        barWidth = dpToPx(context, 1.5f);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        AppLogger.log("VoiceProgress", "initAttrs");
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2, 2.5 dp becomes 5,
        // and 1.5 dp becomes 3.5, truncated to 3.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        barHeight = params.height;
        int widthPx = params.width;
        // Each bar takes its width plus one gap, so 240 pixels with 5-pixel gaps and 3-pixel bars
        // gives 30 bars; a MATCH_PARENT or WRAP_CONTENT width (-1 or -2) divides to 0 and creates
        // none.
        barCount = widthPx / (barGap + barWidth);
        if (getChildCount() == 0) {
            removeAllViews();
            for (int i = 0; i < barCount; i++) {
                View view = new BarView(getContext());
                int heightPx = (int) (barHeight * barHeightRatios[i % barHeightRatios.length]);
                LinearLayout.LayoutParams params1 = new LayoutParams(barWidth, heightPx);
                // The last bar gets no right margin, so the row uses barCount bar widths plus one
                // gap fewer than bars.
                if (i < barCount - 1) {
                    params1.rightMargin = barGap;
                }
                view.setBackgroundColor(progressBgColor);
                addView(view, params1);
            }
        }
    }

    public int getPregressColor() {
        return progressColor;
    }

    public void setPregressColor(int pregressColor) {
        progressColor = pregressColor;
    }

    public int getPregressBgColor() {
        return progressBgColor;
    }

    public void setPregressBgColor(int pregressBgColor) {
        this.progressBgColor = pregressBgColor;
    }

    public void setProgress(float progress) {
        // Bars before pos take the progress colour: 0.5 of 30 bars colours the first 15, values of
        // 1 or more colour all, and values of 0 or less colour none.
        int pos = (int) (progress * barCount);
        for (int i = 0; i < barCount && i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i < pos) {
                view.setBackgroundColor(progressColor);
            } else {
                view.setBackgroundColor(progressBgColor);
            }
        }
    }

    class BarView extends View {

        public BarView(Context context) {
            super(context);
        }

        @Override
        public void draw(Canvas canvas) {
            // Clips the whole draw, background included, to a rounded rectangle with 45-pixel
            // corner radii, giving the narrow bars rounded ends.
            Path clippingPath = new Path();
            clippingPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                    45, 45, Path.Direction.CW);
            canvas.clipPath(clippingPath);
            super.draw(canvas);
        }
    }
}
