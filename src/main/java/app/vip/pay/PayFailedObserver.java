/*
 * On a payment error value, sets orderState to 2 and calls refreshState. goodsState and the
 * selection are left as they were.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;
import androidx.lifecycle.Observer;

public class PayFailedObserver implements Observer {
    public final DiamondActivity activity;

    public PayFailedObserver(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onChanged(Object value) {
        ErrorData errorData=(ErrorData)value;
        activity.orderState=2;
        activity.refreshState();

    }
}
