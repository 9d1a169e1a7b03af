/*
 * Reacts to conversation list events. A box click opens the one-to-one chat for that entry's user.
 * Clear, page change and send do nothing, and both digest methods return null.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;

import j.q.a.sdk.NimSdkInitializer;

public class SessionActionListener implements MsgBoxListener {

    public final MsgBoxFragment owner;

    public SessionActionListener(MsgBoxFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onBoxClick(MsgBoxBean bean) {
        // Uses the user stored on the clicked entry to open the chat.
        NimSdkInitializer.openP2PChat(owner.getActivity(), bean.userBean);
    }


    @Override
    public void onClear() {

    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public String getDigest(RecentContact recent) {
        // Returns null for every contact.
        return null;
    }

    @Override
    public String getAttachmentDigest(RecentContact recent, MsgAttachment attachment) {
        return null;
    }

    @Override
    public void onSend(IMMessage message) {

    }
}
