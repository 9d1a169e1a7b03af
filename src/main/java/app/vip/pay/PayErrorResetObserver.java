/*
 * On an error value, sets goodsState to 2, sets selectedPosition to -1 so no item is selected,
 * then calls refreshState so the screen redraws with these values.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.ErrorData;
import androidx.lifecycle.Observer;

public class PayErrorResetObserver implements Observer {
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
