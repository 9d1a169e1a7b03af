package app.chat.input;

import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.refresh.api.RefreshLayout;
import app.refresh.listener.RefreshListener;

/**
 * Loads the next older page in the same mode the first load used.
 */
public class LoadMoreListener implements RefreshListener {

    public final MessageListPanel panel;

    public LoadMoreListener(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        MessageListPanel.HistoryLoader loader = this.panel.historyLoader;
        // Pull mode goes to the server; otherwise a local query runs. Both are anchored on the
        // first shown message.
        if (loader.initialPull) {
            loader.pullHistory();
        } else {
            loader.queryHistory(QueryDirectionEnum.QUERY_OLD);
        }
    }
}
