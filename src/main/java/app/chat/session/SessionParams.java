/*
 * Bundles what a chat session needs: the host activity, session id and type, and the
 * ChatPanelCallback that receives panel events.
 */
package app.chat.session;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionParams {
    public final FragmentActivity activity;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final ChatPanelCallback listener;

    public SessionParams(FragmentActivity activity, String sessionId, SessionTypeEnum sessionType, ChatPanelCallback listener, boolean flag) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.listener = listener;
    }
}
