/*
 * BaseQuickAdapter that binds each GoodsRe to an item_goods_receluing row. A row shows the count,
 * then either the price or a loading text, and shows a discount badge only when there is a rebate.
 */
package app.vip.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.GoodsRe;

import java.util.List;

public class GoodsAdapter2 extends BaseQuickAdapter<GoodsRe, BaseViewHolder> {
    public GoodsAdapter2( List<GoodsRe> data) {    super(R.layout.item_goods_receluing, null);
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsRe item) {
        TextView tv_monkey = holder.getView(R.id.tv_monkey);
        holder.setText(R.id.tv_number,item.number);

        // A showPrice of 0 shows the loading string. Any other value shows currencyType joined
        // directly to price, so "$" and "4.99" give "$4.99".
        if (item.showPrice == 0) {
            tv_monkey.setText(R.string.diamond_loding);
        } else {
            tv_monkey.setText(item.currencyType+item.price);
        }
        // A null or empty rebate hides tv_di. Otherwise tv_di is shown and tv_discount gets the
        // rebate text.
        if (TextUtils.isEmpty(item.rebate)) {
            holder.getView(R.id.tv_di).setVisibility(View.GONE);

        } else {
            holder.getView(R.id.tv_di).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_discount, "" + item.rebate);
        }
    }
}
