/*
 * List adapter for goods that binds each item's name, rebate and price and highlights the item at
 * selectedPosition. selectedPosition is a public field, and a change shows up at the next bind.
 */
package app.vip.pay;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.GoodsRe;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsRe, BaseViewHolder>  {

    /**
     * Starts at 1, so the second item is selected by default.
     */
    public int selectedPosition = 1;

    public GoodsAdapter(@Nullable List<GoodsRe> data) {
        super(R.layout.item_year_vip_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsRe item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setVisible(R.id.tvRebate, !TextUtils.isEmpty(item.rebate));
        helper.setText(R.id.tvRebate, item.rebate);
        LinearLayout priceLayout = helper.getView(R.id.price_layout);
        LinearLayout detailLayout = helper.getView(R.id.ll_item);
        // A showPrice of 0 hides the price. Null or 1 shows it, with the currency string put in
        // front of the price. Any other value leaves the price views as the recycled holder last
        // set them.
        if (item.showPrice != null && item.showPrice == 0) {
            priceLayout.setVisibility(View.GONE);
        } else if (item.showPrice == null || item.showPrice == 1) {
            priceLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_price, item.currencyType + item.price);
            helper.setText(R.id.tv_price_month, item.monthPrice);
        }
        // Compares against the item's position. Both branches reset the backgrounds and colors, so
        // a recycled holder never keeps an old highlight.
        if (selectedPosition == getItemPosition(item)) {
            detailLayout.setBackgroundResource(R.drawable.vip_select_bg);
            priceLayout.setBackgroundResource(R.drawable.vip_select_btn_bg);
            helper.setTextColor(R.id.tv_price, Color.WHITE);
            helper.setTextColor(R.id.tv_price_month, Color.WHITE);
        } else {
            detailLayout.setBackgroundColor(Color.WHITE);
            priceLayout.setBackgroundResource(R.drawable.vip_unselect_btn_bg);
            helper.setTextColor(R.id.tv_price, Color.BLACK);
            helper.setTextColor(R.id.tv_price_month, getContext().getResources().getColor(R.color.gray));
        }
    }

    public String getSelectedGoodsId() {
        // Returns "" when selectedPosition is at or past the item count; for example, the default
        // 1 with a one-item list.
        if (selectedPosition < getItemCount()) {
            return getItem(selectedPosition).id;
        } else {
            return "";
        }
    }

}
