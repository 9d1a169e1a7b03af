/*
 * Opens the recent-visitors screen from the MineFragment's context once VIP status is known. It
 * passes true only when the status equals 1. A failed lookup opens the screen with false, the same
 * as a non-VIP result.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.vip.RecentVisitorsActivity;

import app.media.VipStatusCache;

public class RecentVisitorsConfirmListener implements VipStatusCache.VipStatusCallback {
    public final app.chat.msgbox.MineFragment fragment;

    public RecentVisitorsConfirmListener(app.chat.msgbox.MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(Object ctx, int status) {
        RecentVisitorsActivity.start(this.fragment.getContext(), status == 1);
    }

    @Override
    public void onError(Object ctx) {
        RecentVisitorsActivity.start(this.fragment.getContext(), false);
    }
}
