/*
 * A ViewPager subclass that adds no behavior; its two constructors match ViewPager's, so it can be
 * built in code or inflated from layout XML.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that hosts the main tabs.
 */
public class WooViewPager extends ViewPager {

    public WooViewPager(Context context) {
        super(context);
    }

    public WooViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
