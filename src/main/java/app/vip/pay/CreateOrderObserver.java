/*
 * Observer that casts each value to CreateOrderRe and starts a purchase through the activity's
 * billingHelper, passing the goods id and the order id. A value of any other type throws
 * ClassCastException.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import androidx.lifecycle.Observer;

public class CreateOrderObserver implements Observer {
    public final DiamondActivity activity;

    public CreateOrderObserver(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onChanged(Object value) {
     CreateOrderRe createOrderRe=(CreateOrderRe)value;
        activity.billingHelper.launchPurchase(createOrderRe.goodsId,createOrderRe.orderId);
    }
}
