// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: sending, history and conversations of the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimFuture;
import com.netease.nimlib.NimMessage;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.NimServerAccounts;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    /**
     * Stores the message as sent and hands it to the receiver; it fails when nobody is logged in or the receiver has no account.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // resend is not read here, whereas the SDK takes it as the mark of a retry of a message
        // whose send failed; this stub stores and delivers a resent message the same way as a new
        // one.
        NimMessage sent = (NimMessage) message;
        String from = NimCore.account;
        int code = ResponseCode.RES_SUCCESS;
        if (from == null) {
            code = ResponseCode.RES_FORBIDDEN;
        } else if (sent.sessionType == SessionTypeEnum.P2P && !NimServerAccounts.exists(sent.sessionId)) {
            code = ResponseCode.RES_ENONEXIST;
        }
        if (from != null) {
            sent.fromAccount = from;
            sent.status = code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail;
            NimCore.store(from, sent, false);
        } else {
            sent.status = MsgStatusEnum.fail;
        }
        NimCore.emit(NimCore.MSG_STATUS, sent);
        if (code != ResponseCode.RES_SUCCESS) return NimFuture.fail(code);
        NimCore.send(sent);
        return NimFuture.ok(null);
    }

    /**
     * Custom notifications are not stored; no client in this process observes them, so they end here.
     */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (NimCore.account == null) return NimFuture.fail(ResponseCode.RES_FORBIDDEN);
        if (!NimServerAccounts.exists(notification.getSessionId())) return NimFuture.fail(ResponseCode.RES_ENONEXIST);
        notification.setFromAccount(NimCore.account);
        return NimFuture.ok(null);
    }

    /**
     * Messages of the chatting conversation are not counted as unread, and its count is cleared now.
     */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (NimCore.class) {
            NimCore.chattingAccount = account;
            NimCore.chattingType = sessionType;
            if (account == null || NimCore.account == null) return;
            NimCore.Recent recent = NimCore.box(NimCore.account).recents.get(sessionType + "/" + account);
            if (recent == null || recent.getUnreadCount() == 0) return;
            recent.clearUnread();
            NimCore.emit(NimCore.RECENT_CONTACT, new ArrayList<RecentContact>(Collections.singletonList(recent)));
        }
    }

    public void updateIMMessage(IMMessage message) {
        update(message);
    }

    public void updateIMMessageStatus(IMMessage message) {
        update(message);
    }

    private void update(IMMessage message) {
        synchronized (NimCore.class) {
            if (NimCore.account == null) return;
            List<NimMessage> messages = NimCore.box(NimCore.account).messages;
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).uuid.equals(message.getUuid())) {
                    messages.set(i, (NimMessage) message);
                    return;
                }
            }
        }
    }

    /**
     * With asc the result runs oldest first; QUERY_OLD takes the newest messages before the anchor, QUERY_NEW the oldest after it.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> result = query(anchor, 0L, limit, direction, null);
        if (!asc) Collections.reverse(result);
        return NimFuture.ok(result);
    }

    /**
     * The server's history is this account's history here; toTime 0 sets no bound, msgTypes null takes every type.
     */
    public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction,
                                                                     MsgTypeEnum[] msgTypes, boolean persist, boolean persistClear) {
        // persist and persistClear are not read, whereas the SDK's persist decides whether the
        // pulled messages are saved to the local database; here the result is taken from the
        // stored history itself, so nothing new is saved.
        List<IMMessage> result = query(anchor, toTime, limit, direction, msgTypes);
        if (direction == QueryDirectionEnum.QUERY_OLD) Collections.reverse(result);
        return NimFuture.ok(result);
    }

    private List<IMMessage> query(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, MsgTypeEnum[] msgTypes) {
        List<IMMessage> session = new ArrayList<>();
        synchronized (NimCore.class) {
            if (NimCore.account != null) {
                for (NimMessage message : NimCore.box(NimCore.account).messages) {
                    if (message.sessionId.equals(anchor.getSessionId()) && message.sessionType == anchor.getSessionType()
                            && (msgTypes == null || Arrays.asList(msgTypes).contains(message.msgType))) {
                        session.add(message);
                    }
                }
            }
        }
        session.sort(Comparator.comparingLong(IMMessage::getTime));
        int at = -1;
        for (int i = 0; i < session.size(); i++) {
            if (session.get(i).isTheSame(anchor)) at = i;
        }
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> picked = new ArrayList<>();
        for (int i = 0; i < session.size(); i++) {
            IMMessage message = session.get(i);
            long time = message.getTime();
            boolean side = at >= 0 ? (old ? i < at : i > at)
                    : (old ? anchor.getTime() == 0 || time < anchor.getTime() : time > anchor.getTime());
            boolean bound = toTime == 0 || (old ? time >= toTime : time <= toTime);
            if (side && bound) picked.add(message);
        }
        if (limit > 0 && picked.size() > limit) {
            picked = old ? picked.subList(picked.size() - limit, picked.size()) : picked.subList(0, limit);
        }
        return new ArrayList<>(picked);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (NimCore.class) {
            if (NimCore.account == null) return result;
            for (NimMessage message : NimCore.box(NimCore.account).messages) {
                if (uuids.contains(message.uuid)) result.add(message);
            }
        }
        return result;
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        return NimFuture.ok(queryMessageListByUuidBlock(uuids));
    }

    /**
     * The account's conversations, latest first.
     */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result;
        synchronized (NimCore.class) {
            if (NimCore.account == null) return NimFuture.fail(ResponseCode.RES_FORBIDDEN);
            result = new ArrayList<>(NimCore.box(NimCore.account).recents.values());
        }
        result.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return NimFuture.ok(result);
    }

    public void deleteRecentContact(RecentContact contact) {
        synchronized (NimCore.class) {
            if (NimCore.account == null) return;
            NimCore.box(NimCore.account).recents.remove(contact.getSessionType() + "/" + contact.getContactId());
        }
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType, boolean ignore) {
        remove(account, sessionType, Long.MIN_VALUE, Long.MAX_VALUE, null);
    }

    public void deleteRangeHistory(String account, SessionTypeEnum sessionType, long startTime, long endTime) {
        remove(account, sessionType, startTime, endTime, null);
    }

    public void deleteChattingHistory(IMMessage message, boolean ignore) {
        remove(message.getSessionId(), message.getSessionType(), Long.MIN_VALUE, Long.MAX_VALUE, message.getUuid());
    }

    public void deleteChattingHistory(List<IMMessage> messages, boolean ignore) {
        for (IMMessage message : messages) {
            deleteChattingHistory(message, ignore);
        }
    }

    private void remove(String sessionId, SessionTypeEnum sessionType, long from, long to, String uuid) {
        synchronized (NimCore.class) {
            if (NimCore.account == null) return;
            Iterator<NimMessage> iterator = NimCore.box(NimCore.account).messages.iterator();
            while (iterator.hasNext()) {
                NimMessage message = iterator.next();
                if (message.sessionId.equals(sessionId) && message.sessionType == sessionType && message.time >= from
                        && message.time <= to && (uuid == null || uuid.equals(message.uuid))) {
                    iterator.remove();
                }
            }
        }
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        return saveMessageToLocalEx(message, notify, message.getTime());
    }

    /**
     * Stores the message in this account's history at the given time; with notify the receive observers hear it.
     */
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        if (NimCore.account == null) return NimFuture.fail(ResponseCode.RES_FORBIDDEN);
        NimMessage saved = (NimMessage) message;
        saved.time = time;
        NimCore.store(NimCore.account, saved, false);
        if (notify) {
            List<IMMessage> list = new ArrayList<>();
            list.add(saved);
            NimCore.emit(NimCore.RECEIVE_MESSAGE, list);
        }
        return NimFuture.ok(null);
    }

    /**
     * Attached files are already on this machine's disk: the download succeeds when the file is there.
     */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // thumb is not read, whereas the SDK fetches only the thumbnail when it is true; here the
        // attachment's own file path is checked either way.
        MsgAttachment attachment = message.getAttachment();
        String path = attachment instanceof FileAttachment ? ((FileAttachment) attachment).getPath() : null;
        message.setAttachStatus(path != null ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        if (path != null) {
            long size = ((FileAttachment) attachment).getSize();
            NimCore.emit(NimCore.ATTACHMENT_PROGRESS, new AttachmentProgress(message.getUuid(), size, size));
        }
        NimCore.emit(NimCore.MSG_STATUS, message);
        return path != null ? NimFuture.ok(null) : NimFuture.fail(ResponseCode.RES_ENONEXIST);
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        NimCore.filter = filter;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimCore.parser = parser;
    }
}
