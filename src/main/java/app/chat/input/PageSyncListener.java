/*
 * Keeps a page indicator in step with a ViewPager: each page selection calls
 * ChatHelper.setupPageIndicator with the stored container, the stored index and the new position,
 * while the scroll callbacks do nothing.
 */
package app.chat.input;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.chat.util.ChatHelper;

/**
 * File: PageSyncListener.java
 * <p>
 * Description: 聊天面板列表翻页监听
 */

public class PageSyncListener implements ViewPager.OnPageChangeListener {
    public final ViewGroup container;
    /**
     * Passed unchanged to ChatHelper.setupPageIndicator on every selection.
     */
    public final int index;

    public PageSyncListener(ViewGroup container, int index) {
        this.container = container;
        this.index = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        ChatHelper.setupPageIndicator(container, index, position);
    }
}
