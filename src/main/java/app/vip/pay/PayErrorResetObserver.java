package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;
import h.s.o_2;

public class PayErrorResetObserver implements o_2 {
    public final DiamondActivity activity;

    public PayErrorResetObserver(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onChanged(Object value) {
        ErrorData errorData=(ErrorData)value;
        activity.goodsState=2;
        activity.selectedPosition=- 1;
        activity.refreshState();
       
    }
}
