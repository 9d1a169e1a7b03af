/*
 * Triggers the refresh layout's autoRefresh when a scroll settles (state 0) with the list at its
 * top edge but still able to scroll down. LoadMoreListener answers that refresh by loading another
 * page of history.
 */
package app.chat.input;

import androidx.recyclerview.widget.RecyclerView;

public class BottomReachedScrollListener extends RecyclerView.OnScrollListener {

    public final MessageListPanel panel;

    public BottomReachedScrollListener(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0 && this.panel.binding.recycler.canScrollVertically(1)) {
            if (!this.panel.binding.recycler.canScrollVertically(-1)) {
                this.panel.binding.refresh.autoRefresh();
            }
        }
    }
}
