/*
 * Observer that opens HtmlActivity on the received URL and then posts a StartCodaEvent on
 * EventBus. The value must be a String.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.event.StartCodaEvent;
import androidx.lifecycle.Observer;
import org.greenrobot.eventbus.EventBus;

public class PayPageObserver implements Observer {
    public final DiamondActivity activity;

    public PayPageObserver(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onChanged(Object value) {
        String url=(String)value;
        HtmlActivity.start(activity.activity,url);
        EventBus.getDefault().post(new StartCodaEvent());
    }
}
