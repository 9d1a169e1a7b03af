package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;
import com.lannelio.woodata.event.StartCodaEvent;
import h.s.o_2;
import s.a.a.c;

public class PayPageObserver implements o_2 {
    public final DiamondActivity activity;

    public PayPageObserver(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onChanged(Object value) {
        String url=(String)value;
        HtmlActivity.start(activity.activity,url);
        c.b().f(new StartCodaEvent());
    }
}
