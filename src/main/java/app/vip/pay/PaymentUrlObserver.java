/*
 * On a created order, hides the activity's loading state, opens the order's payment URL in
 * HtmlActivity and posts a StartCodaEvent. This is the same flow as PayUrlObserver, but the URL
 * comes from a CreateOrderV2Re.
 */
package app.vip.pay;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.vip.VipActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.event.StartCodaEvent;

import org.greenrobot.eventbus.EventBus;

public class PaymentUrlObserver implements Observer<CreateOrderV2Re> {

    public final VipActivity activity;

    public PaymentUrlObserver(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(CreateOrderV2Re data) {
        activity.loadingHide();
        HtmlActivity.start(activity.activity, data.paymentUrl);
        EventBus.getDefault().post(new StartCodaEvent());
    }

}
