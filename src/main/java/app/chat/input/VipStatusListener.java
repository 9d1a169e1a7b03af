/*
 * Stores the VIP status reported by the cache on the chat panel and forwards it to the session
 * listener. Success also rewrites the header subtitle, and an error records status 0.
 */
package app.chat.input;

import com.app.chat.R;
import app.media.VipStatusCache;

public class VipStatusListener implements VipStatusCache.VipStatusCallback {
    public final ChatFragment panel;

    public VipStatusListener(ChatFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onStatus(Object o, int statusCode) {
        panel.vipStatus = statusCode;
        // The subtitle is formatted with the fixed arguments 5 and 2, not with values from the
        // status.
        String title = String.format(panel.container.activity.getString(R.string.free_chat_title),
                5, 2);
        panel.binding.header.subtitle.setText(title);
        panel.container.listener.setVipStatus(panel.vipStatus);
    }

    @Override
    public void onError(Object o) {
        // An error is treated as status 0 and leaves the subtitle unchanged.
        panel.vipStatus = 0;
        panel.container.listener.setVipStatus(0);
    }
}
