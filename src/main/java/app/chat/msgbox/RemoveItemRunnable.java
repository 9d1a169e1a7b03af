/*
 * Deletes the item at a fixed position from the fragment's adapter data, then reports that single
 * removal to the adapter.
 */
package app.chat.msgbox;

public class RemoveItemRunnable implements Runnable {
    public final VideoListFragment fragment;
    public final int position;

    public RemoveItemRunnable(VideoListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // The data must shrink before notifyItemRemoved, so the adapter's count already reflects
        // the removal when it is notified.
        this.fragment.adapter.getData().remove(this.position);
        this.fragment.adapter.notifyItemRemoved(this.position);
    }
}
