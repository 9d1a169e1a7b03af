package app.vip.pay;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.vip.VipActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.event.StartCodaEvent;

import s.a.a.c;

public class PayUrlObserver implements Observer<String> {

    public final VipActivity activity;

    public PayUrlObserver(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(String url) {
        HtmlActivity.start(activity.activity, url);
        c.b().f(new StartCodaEvent());
    }

}
