/*
 * Passes the result of a VIP status lookup to IndexFragment.selectCountry, along with the list
 * position captured when this listener was built.
 */
package app.chat.msgbox;

import app.media.VipStatusCache;

public class DeleteConfirmListener implements VipStatusCache.VipStatusCallback {
    public final IndexFragment presenter;
    public final int position;

    public DeleteConfirmListener(IndexFragment presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onStatus(Object ctx, int status) {
        IndexFragment.selectCountry(this.presenter, status, this.position);
    }

    @Override
    public void onError(Object ctx) {
        // A failed lookup is passed on as status 0, so selectCountry still runs for the same
        // position.
        IndexFragment.selectCountry(this.presenter, 0, this.position);
    }
}
