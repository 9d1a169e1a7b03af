/*
 * Handles the gift list response by storing the list on the GiftPanel, splitting it into pages of
 * eight and handing those pages to both the banner and the panel's gift adapter. Under a
 * right-to-left locale the page order is reversed and the banner moves to the last page, which
 * then holds the first gifts.
 */
package app.chat.input;

import androidx.core.text.TextUtilsCompat;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.GiftRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.strings.LayoutIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * File: GiftListCallback.java
 * <p>
 * Description: 获取礼物列表并按页展示
 */
public class GiftListCallback extends HttpResponeListenerImpl {

    public final GiftPanel panel;

    public GiftListCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(String msg, Object data) {
        List<GiftRe> res = (List<GiftRe>) data;
        super.onSuccess(msg, res);
        panel.gifts = res;
        final List<List<GiftRe>> giftGroups = new ArrayList<>();
        // Only indexes divisible by 8 open a page: 19 gifts give pages 0–7, 8–15 and 16–18, and
        // the last page holds three gifts.
        for (int i = 0; i < panel.gifts.size(); i++) {
            if (i % 8 == 0) {
                List<GiftRe> temp = new ArrayList<>();
                for (int j = i; j < i + 8; j++) {
                    if (j < panel.gifts.size()) {
                        temp.add(panel.gifts.get(j));
                    }
                }
                giftGroups.add(temp);
            }
        }
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        if (isRtl) {
            // Only the page order is reversed; gifts keep their order within each page.
            Collections.reverse(giftGroups);
        }
        BGABanner v = panel.binding.banner;
        int layoutResId = LayoutIds.layout_gift_page;
        v.setData(layoutResId, giftGroups, null);
        if (isRtl) {
            panel.binding.banner.setCurrentItem(giftGroups.size() - 1);
        }
        panel.giftAdapter.setList(giftGroups);
    }
}
