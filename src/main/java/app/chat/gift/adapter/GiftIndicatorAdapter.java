/*
 * Draws one indicator dot per page of gifts. Each item is a whole list of GiftRe, and only the
 * dot's selected state is bound.
 */
package app.chat.gift.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.response.GiftRe;

import app.strings.ImResourceIds;
import app.strings.LayoutIds;

import java.util.List;

public class GiftIndicatorAdapter extends BaseQuickAdapter<List<GiftRe>, BaseViewHolder> {
    /**
     * Defaults to 0, so the first dot starts selected.
     */
    public int selectedPosition;

    public GiftIndicatorAdapter() {
        super(LayoutIds.item_gift_indicator, null);
    }

    @Override
    public void convert(BaseViewHolder helper, List<GiftRe> item) {
        LinearLayout llPoint = helper.getView(ImResourceIds.ll_point);
        llPoint.setSelected(helper.getAdapterPosition() == selectedPosition);
    }
}
