/*
 * Asks the session listener to collapse the input panel as soon as the list starts moving, whether
 * dragged or settling; only the idle state is ignored.
 */
package app.chat.input;

import androidx.recyclerview.widget.RecyclerView;

public class CollapseOnScrollListener extends RecyclerView.OnScrollListener {

    public final MessageListPanel panel;

    public CollapseOnScrollListener(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            panel.session.listener.shouldCollapseInputPanel();
        }
    }
}
