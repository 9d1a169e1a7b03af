// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: the IM server's in-memory state and the one client of this process (one account logged in at a time).
package com.netease.nimlib;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.IMMessageFilter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NimCore {
    public static final String ONLINE_STATUS = "onlineStatus";
    public static final String LOGIN_SYNC = "loginSync";
    public static final String INIT_COMPLETE = "initComplete";
    public static final String RECEIVE_MESSAGE = "receiveMessage";
    public static final String RECENT_CONTACT = "recentContact";
    public static final String MSG_STATUS = "msgStatus";
    public static final String ATTACHMENT_PROGRESS = "attachmentProgress";
    public static final String DELETE_MSG_SELF = "deleteMsgSelf";
    public static final String DELETE_MSG_SELF_BATCH = "deleteMsgSelfBatch";
    public static final String DELETE_SESSION_HISTORY = "deleteSessionHistory";
    public static final String USER_INFO = "userInfo";
    public static final String SIGNAL_ONLINE = "signalOnline";
    public static final String SIGNAL_OFFLINE = "signalOffline";

    public static volatile Context context;
    public static SDKOptions options;
    public static volatile String account;
    public static volatile StatusCode status = StatusCode.UNLOGIN;
    public static NimStrings strings;
    public static boolean notificationOn = true;
    public static String chattingAccount;
    public static SessionTypeEnum chattingType;
    public static MsgAttachmentParser parser;
    public static IMMessageFilter filter;

    private static final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<String, Box> boxes = new HashMap<>();
    private static final Map<String, UserInfoImpl> userInfos = new HashMap<>();
    private static final Map<String, Observer<?>> clients = new HashMap<>();

    private NimCore() {
    }

    /**
     * What the server keeps for one account: its history, its conversations and what waits for its next login.
     */
    public static final class Box {
        public final List<NimMessage> messages = new ArrayList<>();
        public final Map<String, Recent> recents = new LinkedHashMap<>();
        public final List<NimMessage> pendingMessages = new ArrayList<>();
        public final List<Object> pendingEvents = new ArrayList<>();
    }

    public static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        int unread;
        NimMessage last;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        public String getContactId() {
            return contactId;
        }

        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        public String getFromAccount() {
            return last.fromAccount;
        }

        public int getUnreadCount() {
            return unread;
        }

        public String getRecentMessageId() {
            return last.uuid;
        }

        public MsgTypeEnum getMsgType() {
            return last.msgType;
        }

        public String getContent() {
            return last.content;
        }

        public MsgAttachment getAttachment() {
            return last.attachment;
        }

        public long getTime() {
            return last.time;
        }

        public void clearUnread() {
            unread = 0;
        }
    }

    static final class UserInfoImpl implements NimUserInfo {
        final String account;
        String name;
        String avatar;

        UserInfoImpl(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such service: " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static synchronized void observe(String key, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    /**
     * Each observer registered when the event runs on the main thread hears it.
     */
    public static void emit(String key, Object event) {
        post(() -> {
            List<Observer<?>> list;
            synchronized (NimCore.class) {
                list = observers.containsKey(key) ? new ArrayList<>(observers.get(key)) : Collections.emptyList();
            }
            for (Observer<?> observer : list) {
                deliver(observer, event);
            }
        });
    }

    public static void emitTo(Observer<?> observer, Object event) {
        post(() -> deliver(observer, event));
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Observer<?> observer, Object event) {
        ((Observer<Object>) observer).onEvent(event);
    }

    public static void init(Context context, SDKOptions options) {
        NimCore.context = context.getApplicationContext();
        NimCore.options = options;
        if (NimCore.context instanceof Application) {
            AppForegroundWatcherCompat.watch((Application) NimCore.context);
        }
        emit(INIT_COMPLETE, Boolean.TRUE);
    }

    public static void setStatus(StatusCode code) {
        status = code;
        emit(ONLINE_STATUS, code);
    }

    /**
     * The account becomes this process's client; what waited for it on the server is handed over now.
     */
    public static void login(String newAccount) {
        List<NimMessage> messages;
        List<Object> events;
        synchronized (NimCore.class) {
            // No token or password is checked in this stub, so any account name logs in at once,
            // whereas the real server rejects a login with a wrong token.
            account = newAccount;
            chattingAccount = null;
            chattingType = null;
            Box box = box(newAccount);
            messages = new ArrayList<>(box.pendingMessages);
            events = new ArrayList<>(box.pendingEvents);
            box.pendingMessages.clear();
            box.pendingEvents.clear();
        }
        emit(LOGIN_SYNC, LoginSyncStatus.BEGIN_SYNC);
        // The status goes straight from its previous value to LOGINED, without the connecting and
        // logging-in steps that the real SDK reports to online-status observers first.
        setStatus(StatusCode.LOGINED);
        accept(messages);
        if (!events.isEmpty()) {
            emit(SIGNAL_OFFLINE, new ArrayList<>(events));
        }
        emit(LOGIN_SYNC, LoginSyncStatus.SYNC_COMPLETED);
    }

    public static void logout(StatusCode code) {
        synchronized (NimCore.class) {
            account = null;
            chattingAccount = null;
            chattingType = null;
        }
        setStatus(code);
    }

    public static synchronized Box box(String owner) {
        Box box = boxes.get(owner);
        if (box == null) {
            box = new Box();
            boxes.put(owner, box);
        }
        return box;
    }

    public static synchronized NimUserInfo userInfo(String owner) {
        UserInfoImpl info = userInfos.get(owner);
        if (info == null) {
            info = new UserInfoImpl(owner);
            userInfos.put(owner, info);
        }
        return info;
    }

    public static void setUserInfo(String owner, String name, String avatar) {
        UserInfoImpl info;
        synchronized (NimCore.class) {
            info = (UserInfoImpl) userInfo(owner);
            info.name = name;
            info.avatar = avatar;
        }
        List<NimUserInfo> changed = new ArrayList<>();
        changed.add(info);
        emit(USER_INFO, changed);
    }

    /**
     * Adds or replaces (same uuid) a message in the owner's history and makes it the conversation's last one.
     */
    public static synchronized Recent store(String owner, NimMessage message, boolean countUnread) {
        Box box = box(owner);
        boolean replaced = false;
        for (int i = 0; i < box.messages.size(); i++) {
            if (box.messages.get(i).uuid.equals(message.uuid)) {
                box.messages.set(i, message);
                replaced = true;
                break;
            }
        }
        if (!replaced) box.messages.add(message);
        String key = message.sessionType + "/" + message.sessionId;
        Recent recent = box.recents.get(key);
        if (recent == null) {
            recent = new Recent(message.sessionId, message.sessionType);
            box.recents.put(key, recent);
        }
        if (recent.last == null || recent.last.time <= message.time || recent.last.uuid.equals(message.uuid)) {
            recent.last = message;
        }
        if (countUnread) recent.unread++;
        if (owner.equals(account)) {
            List<RecentContact> changed = new ArrayList<>();
            changed.add(recent);
            emit(RECENT_CONTACT, changed);
        }
        return recent;
    }

    /**
     * Hands a sent message to its receiver: at once when the receiver is the client logged in here, else at its next login.
     */
    public static void send(NimMessage message) {
        // Only point-to-point messages reach a receiver in this stub; team messages and other
        // session types are dropped here without an error, whereas the real server delivers team
        // messages to the team's members.
        if (message.sessionType != SessionTypeEnum.P2P) return;
        MsgAttachment attachment = message.attachment;
        if (attachment != null && !(attachment instanceof FileAttachment) && parser != null) {
            attachment = parser.parse(attachment.toJson(true));
        }
        NimMessage copy = message.received(attachment);
        boolean online;
        synchronized (NimCore.class) {
            online = message.sessionId.equals(account);
            if (!online) box(message.sessionId).pendingMessages.add(copy);
        }
        if (online) {
            List<NimMessage> list = new ArrayList<>();
            list.add(copy);
            accept(list);
        }
    }

    private static void accept(List<NimMessage> messages) {
        List<IMMessage> kept = new ArrayList<>();
        for (NimMessage message : messages) {
            if (filter != null && filter.shouldIgnore(message)) continue;
            boolean chatting;
            synchronized (NimCore.class) {
                chatting = message.sessionId.equals(chattingAccount) && message.sessionType == chattingType;
            }
            store(account, message, !chatting);
            kept.add(message);
        }
        if (!kept.isEmpty()) {
            emit(RECEIVE_MESSAGE, kept);
        }
    }

    /**
     * A signalling event for an account: heard at once when it is logged in here, else kept for its next login when offline delivery is on.
     */
    public static boolean signal(String to, Object event, boolean offlineEnabled) {
        Observer<?> client;
        synchronized (NimCore.class) {
            client = clients.get(to);
            if (client == null && !to.equals(account)) {
                if (offlineEnabled) box(to).pendingEvents.add(event);
                return false;
            }
        }
        if (client != null) {
            emitTo(client, event);
        } else {
            emit(SIGNAL_ONLINE, event);
        }
        return true;
    }

    /**
     * Another client connected to the server from this JVM (a second phone): it hears its account's signalling
     * events while connected, those kept while it was offline first; null disconnects it.
     */
    public static void connect(String owner, Observer<?> client) {
        List<Object> events;
        synchronized (NimCore.class) {
            if (client == null) {
                clients.remove(owner);
                return;
            }
            clients.put(owner, client);
            events = new ArrayList<>(box(owner).pendingEvents);
            box(owner).pendingEvents.clear();
        }
        for (Object event : events) {
            emitTo(client, event);
        }
    }
}
