/*
 * Sends the gift selected in the GiftPanel to the panel's user, showing a loading indicator and
 * hiding the banner while the request runs; SendGiftCallback receives the result.
 */
package app.chat.input;

import android.view.View;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.request.SendGiftReq;

import app.media.ApiClient;
import app.strings.StringIds;

/**
 * File: GiftSendClickListener.java
 * <p>
 * Description: 选中礼物进行赠送
 */
public class GiftSendClickListener implements View.OnClickListener {

    public final GiftPanel panel;

    public GiftSendClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // A click with no selected gift is ignored, so no request starts and no loading state is
        // shown.
        if (panel.selectedGift != null) {
            SendGiftReq req = new SendGiftReq(panel.user.userStringId, panel.selectedGift.id);
            panel.activityContext.showLoading(StringIds.send);
            panel.hideBanner();
            ApiClient.ApiClientHolder.instance.sendGift(panel.lifecycleOwner.toString(), req, new SendGiftCallback(panel));
        }
    }

}
