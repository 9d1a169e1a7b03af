/*
 * Page change listener for the gift panel's pager that acts only on page selection: it marks the
 * selected page in the gift adapter and redraws it.
 */
package app.core.chat.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.lannelio.woochat.chat.fragment.GiftPanel;

/**
 * Moves the gift panel's page dot with the banner page.
 */
public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GiftPanel panel;

    public GiftPageChangeListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Set before notifyDataSetChanged so the rebind sees the new position; scroll callbacks do
        // nothing, so the mark moves only when a page becomes selected.
        panel.giftAdapter.selectedPosition = position;
        panel.giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
