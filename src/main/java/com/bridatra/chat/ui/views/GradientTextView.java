/*
 * Paints the text with a horizontal gradient that is rebuilt whenever the view's size changes, so
 * it always spans the current width.
 */
package com.bridatra.chat.ui.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text is painted with a left-to-right pink to orange gradient.
 */
public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from x 0 to the new width w at a fixed y. CLAMP repeats the end
        // colours past that range. Installing the shader on the view's own paint colours every
        // glyph it draws.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, 0xFFFF6F91, 0xFFFF9800, Shader.TileMode.CLAMP));
    }
}
