package app.chat.msgbox;

import com.bumptech.glide.Priority;
import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import j.d.a.b;
import j.d.a.g_2;
import j.d.a.h_2;
import j.d.a.l.l_2;
import j.d.a.l.q.k_2;
import j.d.a.q.c;

import java.util.List;

public class PayListCallback implements HttpResponeListener {

    public final MainActivity activity;

    public PayListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Object object) {
        // A null list is ignored. An empty list starts no requests.
        List<PayListRe> list = (List<PayListRe>) object;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Fetch each icon ahead of time, without a view to show it in.
                String icon = list.get(i).icon;
                Priority priority = Priority.NORMAL;
                c options = c.b;
                new l_2();
                g_2 requestBuilder = ((g_2) b.e(activity).d().g(k_2.b)).I(icon);
                h_2 requestManager = requestBuilder.B;
                // Each icon gets its own request per callback, so a repeated callback requests the
                // icons again.
                requestBuilder.G(new j.d.a.p.j.g_2<>(requestManager, Integer.MIN_VALUE, Integer.MIN_VALUE), null, requestBuilder, j.d.a.r.e.a);
            }
        }
    }

    /**
     * Start, finish and failure are ignored, so a failed list request loads no icons.
     */
    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFailure(String url, int errorNo, Throwable strMsg) {

    }
}
