/*
 * Receives a page of history messages from the IM SDK and adds them to the message list adapter.
 * Flags in the shared HistoryLoader decide the ordering and whether the anchor message is put in
 * front.
 */
package app.chat.input;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

/**
 * File: MessageLoadCallback.java
 * <p>
 * Description: 加载历史消息
 */
public class MessageLoadCallback extends RequestCallbackWrapper<List<IMMessage>> {

    public final MessageListPanel.HistoryLoader state;

    public MessageLoadCallback(MessageListPanel.HistoryLoader state) {
        this.state = state;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        // A failure or a null result leaves the adapter and the firstLoad flag untouched.
        if (code != 200 || exception != null) return;
        if (messages == null) return;
        if (state.initialPull) {
            Collections.reverse(messages);
        }
        // Counted before the anchor is added, so the page-size comparison below sees only the
        // fetched messages.
        int size = messages.size();
        if (state.firstLoad) {
            IMMessage anchor = state.anchorMessage;
            if (anchor != null) {
                messages.add(0, anchor);
            }
        }
        BaseQuickAdapter adapter = state.panel.messageAdapter;
        // 返回数量不足时插入到列表头部
        if (size < state.pageSize) {
            adapter.addData(0, messages);
        } else {
            adapter.addData(messages);
        }
        state.firstLoad = false;
    }
}
