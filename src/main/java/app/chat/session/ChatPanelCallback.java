/*
 * Callbacks the chat panel uses to reach its host for sending messages, showing or hiding loading,
 * resizing the input panel, and reporting VIP state.
 */
package app.chat.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatPanelCallback {
    void appendPushConfigAndSend(IMMessage message, boolean msgVip);

    void clickNoVipBack();

    void hideLoading();

    void onInputPanelExpand();

    boolean sendMessage(IMMessage message);

    void setVipStatus(int vipStatus);

    void shouldCollapseInputPanel();

    void showLoading(int loadingTextRes);
}
