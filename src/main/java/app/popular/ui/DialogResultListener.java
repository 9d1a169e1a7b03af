/*
 * Shows the say-hi popup once the VIP lookup answers, turning say-hi mode on only when vip equals
 * 1 and off for any other value or for a lookup error.
 */
package app.popular.ui;

import app.dialog.SayHiPopup;
import app.media.VipStatusCache;

public class DialogResultListener implements VipStatusCache.VipStatusCallback {
    public final SayHiPopup popup;
    public DialogResultListener(PopularFragment fragment, SayHiPopup dialog) {
        this.popup = dialog;
    }
    @Override
    public void onStatus(Object key, int vip) {
        popup.setSayHi(vip == 1);
        popup.show();
    }

    @Override
    public void onError(Object key) {
        popup.setSayHi(false);
        popup.show();
    }
}
