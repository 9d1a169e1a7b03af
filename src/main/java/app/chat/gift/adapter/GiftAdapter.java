/*
 * Binds each GiftRe to an item_gift cell with its image, price and name. The cell's outer layout
 * is marked selected when its adapter position equals selectedPosition.
 */
package app.chat.gift.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.response.GiftRe;

import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.chat.util.ChatHelper;
import util.text.TextAppender;

public class GiftAdapter extends BaseQuickAdapter<GiftRe, BaseViewHolder> {
    /**
     * -1 matches no adapter position, since positions start at 0, so at first no cell is selected.
     */
    public int selectedPosition = -1;

    public GiftAdapter() {
        super(LayoutIds.item_gift, null);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftRe item) {
        ImageView iView = helper.getView(ImResourceIds.iv_gift);
        LinearLayout llOut = helper.getView(ImResourceIds.ll_out);
        ChatHelper.loadPlainImageFromView(iView, item.image, iView);
        // The price is appended to an empty builder, which turns it into display text.
        helper.setText(ImResourceIds.tv_diamonds, TextAppender.newBuilder("").append(item.price).toString())
                .setText(ImResourceIds.tv_gift, item.name);
        // A changed selectedPosition only shows on rows that go through convert again.
        llOut.setSelected(selectedPosition == helper.getAdapterPosition());
    }
}
