/*
 * Clickable text span that wraps a URLSpan. When it is clicked and its URL equals "vip" (ignoring
 * case), it opens VipActivity with "2", using the context of the callback's adapter. Any other
 * URL, or a null callback, does nothing.
 */
package app.session2;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.adapter.SystemMsgClickContext;
import com.bridatra.chat.ui.vip.VipActivity;

public class LinkSpan extends ClickableSpan {
    public final LinkClickCallback callback;
    public final URLSpan urlSpan;

    public LinkSpan(LinkClickCallback callback, URLSpan urlSpan) {
        this.callback = callback;
        this.urlSpan = urlSpan;
    }

    @Override
    public void onClick(View widget) {
        if (callback != null) {
            String url = urlSpan.getURL();
            // This cast runs before the URL check. A non-null callback that is not a
            // SystemMsgClickContext therefore throws ClassCastException on any click, even for
            // URLs other than "vip".
            SystemMsgClickContext systemMsgClickContext=(SystemMsgClickContext) callback;

            if ("vip".equalsIgnoreCase(url)) {
                VipActivity.start(systemMsgClickContext.adapter.getContext(), "2");
            }
        }
    }
}
