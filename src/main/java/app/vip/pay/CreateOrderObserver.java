package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import h.s.o_2;

public class CreateOrderObserver implements o_2 {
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
