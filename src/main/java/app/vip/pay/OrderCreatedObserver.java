/*
 * When an order is created, passes its goods id and order id to the activity's pay type popup to
 * launch the purchase. This needs payTypePopup to be non-null.
 */
package app.vip.pay;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.CreateOrderRe;

public class OrderCreatedObserver implements Observer<CreateOrderRe> {

    public final VipActivity activity;

    public OrderCreatedObserver(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(CreateOrderRe data) {
        activity.payTypePopup.launchPurchase(data.goodsId, data.orderId);
    }

}
