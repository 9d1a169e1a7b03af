package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.event.StartCodaEvent;
import androidx.lifecycle.Observer;
import org.greenrobot.eventbus.EventBus;

public class PayUrlObserver2 implements Observer {
    public final DiamondActivity activity;

    public PayUrlObserver2(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onChanged(Object value) {
        CreateOrderV2Re createOrderV2Re=(CreateOrderV2Re)value;
   activity.loadingHide();
        HtmlActivity.start(activity.activity,createOrderV2Re.paymentUrl);
        EventBus.getDefault().post(new StartCodaEvent());
    }


}
