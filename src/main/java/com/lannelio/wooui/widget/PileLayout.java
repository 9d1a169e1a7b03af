/*
 * Places the children in one horizontal row, each starting two thirds of the previous child's
 * width to the right, so each child covers the right third of the one before it. onMeasure and
 * onLayout walk the children in the same order and use the same two-thirds step, so the sizes
 * agree when the children are all the same width: three 90 px children measure 210 px wide and the
 * last one ends at 210.
 */
package com.lannelio.wooui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, each overlapping the previous one by a third of its width,
 * like a pile of avatars.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first child counts in full and each later child adds two thirds of its own
            // width, rounded down by integer division: 90 + 60 + 60 = 210 for three 90 px
            // children.
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() * 2 / 3;
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize lets an exact or at-most size from the parent replace or cap the summed
        // width and the tallest height.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is placed from the top edge at its measured size; with three 90 px
            // children the left edges are 0, 60 and 120.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            // The step is two thirds of the current child's width, so the next child, drawn later,
            // lies over its right third.
            left += child.getMeasuredWidth() * 2 / 3;
        }
    }
}
