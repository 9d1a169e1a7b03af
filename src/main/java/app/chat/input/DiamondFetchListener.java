/*
 * HTTP callback that copies the stone value of a diamond response into the gift panel and asks the
 * panel to redraw its balance.
 */
package app.chat.input;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * Shows the diamond balance on the gift panel.
 */
public class DiamondFetchListener extends HttpResponeListenerImpl {
    public final GiftPanel panel;

    public DiamondFetchListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // The success data is cast to DiamondRe; the count is set before refreshDiamonds so the
        // redraw shows the new value.
        panel.diamondCount = ((DiamondRe) data).stone;
        GiftPanel.refreshDiamonds(panel);
    }
}
