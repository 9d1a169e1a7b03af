/*
 * Keeps one selected gift across all gift pages: a click clears the selection on every page
 * adapter in the map, then marks the clicked cell and records its gift as the panel's selection.
 */
package app.chat.input;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.woochat.chat.fragment.GiftPanel;

import app.chat.gift.adapter.GiftAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Map;

/**
 * File: GiftTabClickListener.java
 * <p>
 * Description: 选择礼物，还原选中项
 */
public class GiftTabClickListener implements OnItemClickListener {

    public final GiftPanel panel;
    /**
     * Raw map whose values must all be GiftAdapter instances; its keys are not read here.
     */
    public final Map giftAdapterArray;

    public GiftTabClickListener(GiftPanel panel, Map giftAdapterArray) {
        this.panel = panel;
        this.giftAdapterArray = giftAdapterArray;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        // 清除所有页的上一次选中状态
        for (Object element : giftAdapterArray.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            GiftAdapter adapter2 = (GiftAdapter) entry.getValue();
            adapter2.selectedPosition = -1;
            adapter2.notifyDataSetChanged();
        }
        // The clicked adapter must itself be a GiftAdapter, and position indexes that page's own
        // data.
        GiftAdapter ga = (GiftAdapter) adapter;
        ga.selectedPosition = position;
        adapter.notifyDataSetChanged();
        panel.selectedGift = ga.getData().get(position);
    }
}
