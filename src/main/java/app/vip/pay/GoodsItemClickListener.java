/*
 * Handles a click on a goods row. If the pay list has exactly one entry and its type is
 * "googlepay" (ignoring case), it creates a Google Pay order through the view model with the
 * item's id. In every other case it passes that id to billingHelper.show.
 */
package app.vip.pay;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.vip.VipViewModel;

public class GoodsItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final DiamondActivity activity;

    public GoodsItemClickListener(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A null pay list, or one with zero or several entries, takes the billingHelper path. A
        // null type on the single entry throws.
        boolean isGooglePay = activity.payList != null
                && activity.payList.size() == 1
                && activity.payList.get(0).type.equalsIgnoreCase("googlepay");

        if (isGooglePay) {
            VipViewModel vipViewModel = activity.vm;
            // position indexes the adapter's data list, so it must be in range.
            vipViewModel.createOrder( activity.goodsAdapter.getData().get(position).id,"googlepay");
        } else {
            activity.billingHelper.show(activity.goodsAdapter.getData().get(position).id);

        }
    }
}
