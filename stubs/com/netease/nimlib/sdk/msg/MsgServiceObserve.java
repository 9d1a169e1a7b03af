// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: observers of message events of the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;

import java.util.List;

public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimCore.observe(NimCore.RECEIVE_MESSAGE, observer, register);
    }

    /**
     * Conversations of the logged-in account that changed: a new last message or a cleared unread count.
     */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimCore.observe(NimCore.RECENT_CONTACT, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimCore.observe(NimCore.MSG_STATUS, observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        NimCore.observe(NimCore.ATTACHMENT_PROGRESS, observer, register);
    }

    /**
     * Deletions made by another client of the same account; this process runs one client, so these stay quiet.
     */
    public void observeDeleteMsgSelf(Observer<IMMessage> observer, boolean register) {
        NimCore.observe(NimCore.DELETE_MSG_SELF, observer, register);
    }

    public void observeDeleteMsgSelfBatch(Observer<List<IMMessage>> observer, boolean register) {
        NimCore.observe(NimCore.DELETE_MSG_SELF_BATCH, observer, register);
    }

    public void observeDeleteSessionHistoryMsgs(Observer<List<SessionMsgDeleteOption>> observer, boolean register) {
        NimCore.observe(NimCore.DELETE_SESSION_HISTORY, observer, register);
    }
}
