/*
 * Draws outlined text by pairing itself with a second text view built from the same attributes.
 * That copy draws first with a fill-and-stroke paint in the stroke colour, and this view's own
 * text is drawn over it, leaving the outer part of the stroke visible. Text, layout parameters,
 * measurement and layout are mirrored onto the copy so both render in the same place.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.widget.R;

public class StrokeTextView extends AppCompatTextView {
    private int strokeColor;
    private float strokeWidth;
    private TextView fillView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Without the attributes the outline is white and 1 pixel wide.
        strokeColor = a.getColor(R.styleable.StrokeTextView_stroke_color, Color.WHITE);
        strokeWidth = a.getDimension(R.styleable.StrokeTextView_stroke_width, 1);
        a.recycle();
        fillView = new AppCompatTextView(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke width, style, colour and gravity are reapplied on every draw, just before the
        // copy draws beneath this view's text.
        TextPaint paint = fillView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillView.setTextColor(strokeColor);
        fillView.setGravity(getGravity());
        fillView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        fillView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence scrStr = fillView.getText();
        CharSequence myStr = getText();
        // The copy gets new text only when it differs, and postInvalidate schedules a redraw with
        // the updated outline.
        if (scrStr == null || !scrStr.equals(myStr)) {
            fillView.setText(getText());
            postInvalidate();
        }
        fillView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        fillView.setLayoutParams(params);
        super.setLayoutParams(params);
    }
}
