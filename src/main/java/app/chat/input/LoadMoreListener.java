/*
 * Answers a pull-to-refresh by loading another page in the same mode the first load used. It does
 * a server pull when initialPull is set; otherwise it runs a local query for older messages, which
 * queryHistory skips while a query is pending.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class LoadMoreListener implements OnRefreshListener {

    public final MessageListPanel panel;

    public LoadMoreListener(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        MessageListPanel.HistoryLoader loader = this.panel.historyLoader;
        if (loader.initialPull) {
            loader.pullHistory();
        } else {
            loader.queryHistory(QueryDirectionEnum.QUERY_OLD);
        }
    }
}
