/*
 * Applies the status reported by VipStatusCache as displayMode on both the image and video
 * adapters of the host observer's activity and redraws both; an error leaves them unchanged.
 */
package app.user.info;

import app.media.VipStatusCache;

public class TabSwitchCallback implements VipStatusCache.VipStatusCallback {
    public final TabListObserver host;
    public TabSwitchCallback(TabListObserver tabListObserver) {
        host = tabListObserver;
    }
    @Override
    public void onStatus(Object tag, int status) {
        host.activity.imageAdapter.displayMode = status;
        host.activity.imageAdapter.notifyDataSetChanged();
        host.activity.videoAdapter.displayMode = status;
        host.activity.videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Object tag) {

    }
}
