package app.chat.input;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The unread messages of a team conversation before its latest one, loaded for the list; the
 * list is redrawn once they are in.
 */
public class PrependMessageCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final MsgBoxFragment fragment;
    public final IMMessage anchor;

    public PrependMessageCallback(MsgBoxFragment fragment, IMMessage anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        if (code == 200 && messages != null) {
            fragment.runIfAdded(() -> MsgBoxFragment.refreshList(fragment, true));
        }
    }
}
