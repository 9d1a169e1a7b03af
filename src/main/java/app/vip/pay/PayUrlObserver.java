/*
 * Opens a received payment URL in HtmlActivity, then posts a StartCodaEvent on EventBus.
 */
package app.vip.pay;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.vip.VipActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.event.StartCodaEvent;

import org.greenrobot.eventbus.EventBus;

public class PayUrlObserver implements Observer<String> {

    public final VipActivity activity;

    public PayUrlObserver(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(String url) {
        HtmlActivity.start(activity.activity, url);
        EventBus.getDefault().post(new StartCodaEvent());
    }

}
