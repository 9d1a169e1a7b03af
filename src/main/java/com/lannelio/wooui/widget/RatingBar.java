package com.lannelio.wooui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.DrawableRes;

/**
 * A row of five stars showing a score from 0 to 5 in half steps: full, half or empty stars.
 */
public class RatingBar extends LinearLayout {
    private static final int STARS = 5;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            addView(new ImageView(context));
        }
        setStar(0f);
    }

    /** Shows the score, rounded down to the nearest half star. */
    public void setStar(float score) {
        int halves = (int) (Math.max(0f, Math.min(STARS, score)) * 2);
        for (int i = 0; i < STARS; i++) {
            int left = halves - i * 2;
            int res = left >= 2 ? DrawableRes.star_press : left == 1 ? app.strings.DrawableRes.star_half : DrawableRes.star_normal;
            ((ImageView) getChildAt(i)).setImageResource(res);
        }
    }
}
