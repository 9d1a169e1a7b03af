package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;
import h.s.o_2;

public class PayFailedObserver implements o_2 {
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
