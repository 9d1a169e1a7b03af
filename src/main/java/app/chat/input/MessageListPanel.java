/*
 * Shows one chat session's messages in a RecyclerView and keeps the list in step with the IM SDK.
 * The constructor wires the layout manager, the scroll and refresh listeners and the adapter, then
 * a HistoryLoader sends the first page request. That request is either a server pull or a local
 * query, and its callback merges each page into the adapter. SDK observers registered in init()
 * update, insert or remove rows as status, progress and deletion events arrive, posting adapter
 * notices through mainHandler. After loads and status events, updateQuestionPanel() reads the last
 * adapter item and swaps the input bar for a question-and-answer overlay when that item carries a
 * question.
 */
package app.chat.input;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woodata.entities.Answer;
import com.lannelio.woodata.entities.UserBean;

import app.chat.audio.ListenerRegistry;
import app.chat.audio.MessageUuids;
import app.chat.gift.adapter.message.MessageAdapter;
import app.chat.session.DataListener;
import app.chat.session.SessionParams;
import app.chat.util.ChatHelper;
import shared.app.base.util.AppLogger;
import j.q.a.sdk.NimSdkInitializer;
import app.nim.userinfo.NimGlobals;
import app.strings.DimenIds;
import app.strings.ImResourceIds;
import app.strings.LayoutIds;
import app.ui.binding2.ChatRoomBinding;
import util.text.TextAppender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class MessageListPanel {

    public ChatRoomBinding binding;
    public LinearLayoutManager layoutManager;
    public MessageAdapter messageAdapter;
    /**
     * Handed to the MessageAdapter at construction. indexOfUuid and the status observer search and
     * edit this list, while loading and deletion work on messageAdapter.getData(); indexes from
     * here are used as adapter positions.
     */
    public List<IMMessage> messages;

    /**
     * Bound to the main looper; observer callbacks post adapter notices through it. It is assigned
     * at the end of initList, after the first history request has been sent.
     */
    public Handler mainHandler;
    public SessionParams session;

    // config
    public final boolean pullHistoryOnInit;
    /**
     * Set to true in the constructor and passed to pullMessageHistoryExType as its last argument.
     */
    public final boolean includeDeleted;
    public final UserBean currentUser;

    /**
     * Set after the no-anchor local query is sent and cleared at the start of every queryCallback
     * result. queryHistory returns early while it is true, so a refresh cannot stack a second
     * query on a pending one.
     */
    public boolean loadingHistory;

    public HistoryLoader historyLoader;

    public MessageListPanel(
            SessionParams sessionParams,
            ChatRoomBinding binding,
            @Nullable IMMessage anchor,
            boolean hideInputOnStart,
            boolean pullHistoryAtStart,
            UserBean currentUser) {
        this.session = sessionParams;
        this.binding = binding;
        this.pullHistoryOnInit = pullHistoryAtStart;
        this.includeDeleted = true;
        this.currentUser = currentUser;

        // initList must run first: it creates the adapter and mainHandler that the observers
        // registered by init() use.
        initList(anchor);
        init();
    }

    private void initList(@Nullable IMMessage anchor) {
        layoutManager = new LinearLayoutManager(session.activity);
        // Lays items out from the bottom edge, so a list shorter than the screen sits at the
        // bottom.
        layoutManager.setStackFromEnd(true);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.requestDisallowInterceptTouchEvent(true);

        binding.recycler.addOnScrollListener(new CollapseOnScrollListener(this));

        binding.recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Pull-to-refresh pages in history through the HistoryLoader that loadInitialMessages
        // stores below.
        binding.refresh.setOnRefreshListener(new LoadMoreListener(this));

        binding.recycler.addOnScrollListener(new BottomReachedScrollListener(this));

        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(messages, this.session, this.currentUser);
        messageAdapter.listener = new ResendCallback();
        // The adapter already wraps the still-empty messages list when the first history request
        // goes out.
        loadInitialMessages(anchor);
        binding.recycler.setAdapter(messageAdapter);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void init() {
        registerObservers(true);
        TextAppender.appendLog(new StringBuilder().append("init() method, sessionId"), this.session.sessionId,
                ",time=", LOG_TAG);
    }

    /* ---------------- data loading ---------------- */

    public class HistoryLoader {
        public final MessageListPanel panel = MessageListPanel.this;

        /**
         * When present, the first local query starts from it with QUERY_NEW, and it is appended
         * after the first page in queryCallback.
         */
        public final IMMessage anchorMessage;
        /**
         * Picks server pulls over local queries, both for the first load and for every later page
         * that LoadMoreListener requests.
         */
        public final boolean initialPull;
        /**
         * A returned page shorter than this sets noMore in the callback.
         */
        public final int pageSize = NimGlobals.uikitOptions.messagePageSize;
        /**
         * Direction of the latest request. It is null until the first one, and
         * resolveAnchorMessage treats null like QUERY_OLD.
         */
        public QueryDirectionEnum queryDirection = null;

        /**
         * Stays true until the first successful callback with a non-null result. It gates
         * duplicate removal, anchor insertion and the initial scroll.
         */
        public boolean firstLoad = true;

        public HistoryLoader(@Nullable IMMessage anchor, boolean pullMode) {
            this.anchorMessage = anchor;
            this.initialPull = pullMode;

            // Three start modes: a server pull; a local QUERY_OLD query from an empty placeholder
            // when there is no anchor; or a local QUERY_NEW query from the anchor. The last mode
            // reports to MessageLoadCallback instead of queryCallback.
            if (pullMode) pullHistory();
            else if (anchor == null) {
                queryHistory(QueryDirectionEnum.QUERY_OLD);
                // Set only after the request is sent, because queryHistory itself returns early
                // while the flag is true.
                loadingHistory = true;
            } else {
                queryDirection = QueryDirectionEnum.QUERY_NEW;
                NIMClient.getService(MsgService.class)
                        .queryMessageListEx(resolveAnchorMessage(), queryDirection, pageSize, true)
                        .setCallback(new MessageLoadCallback(this));
            }
        }

        /**
         * With an empty list, the anchor is the starting point, or failing that an empty message
         * for this session with time 0. Otherwise the first entry of messages is used for
         * QUERY_OLD or no direction, and the last entry for QUERY_NEW. Each page therefore
         * continues from the edge already shown.
         */
        public final IMMessage resolveAnchorMessage() {
            if (messages.size() == 0) {
                if (anchorMessage != null) return anchorMessage;
                return MessageBuilder.createEmptyMessage(
                        session.sessionId, session.sessionType, 0
                );
            }
            IMMessage ref = useOldQuery() ? messages.get(0) : messages.get(messages.size() - 1);
            return ref;
        }

        private boolean useOldQuery() {
            return queryDirection != QueryDirectionEnum.QUERY_NEW;
        }

        /**
         * Shared by queryHistory and pullHistory. A successful non-null page is merged into the
         * adapter at the end or the start depending on queryDirection.
         */
        public final RequestCallback<List<IMMessage>> queryCallback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                TextAppender.appendLog(
                        TextAppender.createBuilder("onResult method(): sessionId:")
                                .append(session.sessionId).append(", code:")
                                .append(code).append(", messages:")
                                .append(result != null ? Integer.valueOf(result.size()) : null)
                                .append(",exception:"),
                        exception != null && !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : "null",
                        ",time=",
                        LOG_TAG
                );
                final HistoryLoader loader = HistoryLoader.this;
                // Cleared on every result, failures included, so the next queryHistory call can go
                // out.
                loadingHistory = false;
                if (code == 200 && exception == null) {
                    if (result != null) {
                        TextAppender.appendLog(
                                TextAppender.createBuilder(",onMessageLoaded UI start, sessionId:"),
                                session.sessionId,
                                ", time =",
                                LOG_TAG
                        );
                        binding.refresh.finishRefresh();

                        int loaded = result.size();
                        // Example: pageSize 20 and 12 returned messages gives noMore true. The
                        // branches below add the page the same way whatever its value.
                        boolean noMore = (loaded < loader.pageSize);

                        if (loader.initialPull) {
                            // Pulled pages are reversed before merging; locally queried pages keep
                            // the order the SDK returned.
                            Collections.reverse(result);
                        }

                        // drop already shown copies of the loaded messages on the first load
                        if (loader.firstLoad && messages.size() > 0) {
                            // For each loaded message only the first isTheSame match is removed.
                            // index counts through messages while removeAt takes an adapter
                            // position.
                            for (IMMessage msg : result) {
                                int index = 0;
                                for (IMMessage e : messages) {
                                    if (e.isTheSame(msg)) {
                                        messageAdapter.removeAt(index);
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                        if (loader.firstLoad) {
                            if (loader.anchorMessage != null) {
                                // Appending the anchor after the page places it last in the batch
                                // added below.
                                result.add(loader.anchorMessage);
                            }
                        }

                        List<IMMessage> merged = new ArrayList<>(MessageListPanel.this.messages);
                        // Despite the name, this is true for QUERY_NEW, whose pages are appended
                        // at the end of the adapter. Every other direction inserts the page at
                        // position 0.
                        boolean oldQuery = loader.queryDirection == QueryDirectionEnum.QUERY_NEW;
                        if (oldQuery) {
                            merged.addAll(result);
                        } else {
                            merged.addAll(0, result);
                        }

                        if (oldQuery) {
                            if (noMore) {
                                messageAdapter.addData(messageAdapter.getData().size(), result);
                            } else {
                                messageAdapter.addData(messageAdapter.getData().size(), result);
                            }
                        } else {
                            if (noMore) {
                                messageAdapter.addData(0, result);
                            } else {
                                messageAdapter.addData(0, result);
                            }
                        }

                        if (loader.firstLoad) {
                            // Only the first page calls scrollToBottom; later pages are added
                            // without it.
                            scrollToBottom();
                        }

                        if (session.sessionType == SessionTypeEnum.Team) {
                            // For team sessions the SDK is asked to refresh read receipts for the
                            // loaded messages.
                            NIMSDK.getTeamService().refreshTeamMessageReceipt(result);
                        }

                        loader.firstLoad = false;
                        TextAppender.appendLog(
                                TextAppender.createBuilder(",onMessageLoaded UI end, sessionId:"),
                                session.sessionId,
                                ", time =",
                                LOG_TAG
                        );
                        // Re-run because the page may have changed which item is last.
                        updateQuestionPanel();
                    }
                } else {
                    // A failed request only stops the refresh indicator; the adapter is left
                    // untouched.
                    QueryDirectionEnum dir = loader.queryDirection;
                    if (dir == QueryDirectionEnum.QUERY_OLD) {
                        binding.refresh.finishRefresh();
                    } else if (dir == QueryDirectionEnum.QUERY_NEW) {
                        binding.refresh.finishRefresh();
                    }
                }
            }
        };

        /**
         * The direction is stored before the call because resolveAnchorMessage reads it to choose
         * which end of the list to start from.
         */
        public final void queryHistory(QueryDirectionEnum dir) {
            if (loadingHistory) return;
            this.queryDirection = dir;
            NIMClient.getService(MsgService.class)
                    .queryMessageListEx(resolveAnchorMessage(), dir, pageSize, true)
                    .setCallback(queryCallback);
            TextAppender.appendLog(new StringBuilder().append(",queryMessageListEx, sessionId:"),
                    session.sessionId, ",time=", LOG_TAG);
        }

        /**
         * Always pulls older messages from the server and does not check loadingHistory. The
         * deleted-message option comes from includeDeleted.
         */
        public final void pullHistory() {
            TextAppender.appendLog(TextAppender.createBuilder(",pullMessageHistoryExType, sessionId:"),
                    session.sessionId, ",time=", LOG_TAG);
            this.queryDirection = QueryDirectionEnum.QUERY_OLD;
            NIMClient.getService(MsgService.class)
                    .pullMessageHistoryExType(resolveAnchorMessage(), 0L, pageSize, QueryDirectionEnum.QUERY_OLD, null, true, includeDeleted)
                    .setCallback(queryCallback);
        }

    }

    public final void loadInitialMessages(@Nullable IMMessage anchor) {
        // The loader's constructor starts the first load. It is kept so LoadMoreListener can page
        // in the same mode.
        historyLoader = new HistoryLoader(anchor, pullHistoryOnInit);
    }

    /**
     * Installed as the adapter's listener in initList. If the message is still in the list, its
     * row is marked sending, removed and re-added at the bottom, and then the message is handed to
     * the session listener to send again.
     */
    public class ResendCallback extends MessageAdapter.NoopListener {
        @Override
        public final void resendMessage(IMMessage message) {
            int index = indexOfUuid(message.getUuid());
            if (index >= 0 && index < messages.size()) {
                IMMessage oldMsg = messages.get(index);
                oldMsg.setStatus(MsgStatusEnum.sending);
                deleteMessage(oldMsg, true, true);
                addLocalMessage(oldMsg);
            }

            // Runs even when the uuid is not found in messages.
            session.listener.appendPushConfigAndSend(message, true);
        }
    }

    /**
     * Deletes the message from SDK history, passing !broadcast as the second argument, then
     * removes its first matching adapter row.
     */
    public final void deleteMessage(IMMessage oldMsg, boolean keepLocal, boolean broadcast) {
        NIMClient.getService(MsgService.class)
                .deleteChattingHistory(oldMsg, !broadcast);

        List<IMMessage> kept = new ArrayList<>();
        for (IMMessage e : messages) {
            if (!e.getUuid().equals(oldMsg.getUuid())) {
                kept.add(e);
            }
        }
        if (oldMsg != null) {
            int index = 0;
            Iterator<IMMessage> iterator = messageAdapter.getData().iterator();
            // Example: rows A, B, C with oldMsg matching B. next() returns A (index becomes 1),
            // then B, and the loop stops with index 1. With no match, index ends at the item count
            // and nothing is removed.
            while (iterator.hasNext() && !iterator.next().isTheSame(oldMsg)) {
                index++;
            }
            if (index < messageAdapter.getItemCount()) {
                messageAdapter.removeAt(index);
            }
        }
    }

    /**
     * Linear search by uuid using TextUtils.equals; it returns -1 when no entry matches.
     */
    public final int indexOfUuid(String uuidOf) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getUuid(), uuidOf)) return i;
        }
        return -1;
    }

    public final void hideQuestionPanel() {
        binding.overlay.setVisibility(View.GONE);
    }

    /**
     * Driven by the last adapter item. A question attachment shows the overlay with the question
     * and one row per answer, and hides the input bar and header. Any other last item shows the
     * input bar, hides the overlay and leaves the header to updateInputVisibility. An empty
     * adapter only runs updateInputVisibility.
     */
    public final void updateQuestionPanel() {
        if (messageAdapter.getData().size() <= 0) {
            updateInputVisibility();
            return;
        }
        IMMessage last = messageAdapter.getItem(messageAdapter.getData().size() - 1);
        if (last.getAttachment() instanceof CustomMsgQuestionAttachment) {
            binding.overlay.setVisibility(View.VISIBLE);
            CustomMsgQuestionAttachment qa = (CustomMsgQuestionAttachment) last.getAttachment();
            binding.count.setText(qa.getQuestion());
            List<Answer> answers = qa.getAnswers();
            // Old answer rows are cleared first, so repeated calls do not stack rows.
            binding.messageList.removeAllViews();
            if (answers != null) {
                for (int i = 0; i < answers.size(); i++) {

                    View answerViw1 = LayoutInflater.from(session.activity).inflate(LayoutIds.nim_message_item_qa_answer, null);
                    TextView tv = answerViw1.findViewById(ImResourceIds.tv_qa_answer);
                    final Answer answer = answers.get(i);
                    tv.setText(answer.answer);

                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each row gets the dp_size_12 dimension as its bottom margin.
                    lp1.bottomMargin = session.activity.getResources().getDimensionPixelSize(DimenIds.dp_size_12);

                    binding.messageList.addView(tv, lp1);
                    // Each answer gets its own listener bound to the question message, so the
                    // reply goes to that message's session.
                    answerViw1.setOnClickListener(new AnswerClickListener(this, answer, last));
                }
            }
            binding.inputArea.inputBar.rootView.setVisibility(View.GONE);
            binding.header.rootView.setVisibility(View.GONE);
        } else if (last.getAttachment() instanceof AnswerCustomMsgAttachment && last.getStatus().getValue() == MsgStatusEnum.success.getValue()) {
            hideQuestionPanel();
            binding.inputArea.inputBar.rootView.setVisibility(View.VISIBLE);
            updateInputVisibility();
        } else if (last.getAttachment() instanceof AnswerCustomMsgAttachment && last.getStatus().getValue() == MsgStatusEnum.fail.getValue()) {
            hideQuestionPanel();
            binding.inputArea.inputBar.rootView.setVisibility(View.VISIBLE);
            updateInputVisibility();
        } else {
            binding.inputArea.inputBar.rootView.setVisibility(View.VISIBLE);
            updateInputVisibility();
            hideQuestionPanel();
        }
    }

    /**
     * Matched on session ID alone. A message for another session is neither added nor scrolled to.
     */
    public void addLocalMessage(IMMessage message) {
        String currentSessionId = session.sessionId;
        if (currentSessionId.equals(message.getSessionId())) {
            List<IMMessage> list = new ArrayList<>(1);
            list.add(message);
            messageAdapter.addData(message);
            scrollToBottom();
        }
    }

    /**
     * Example: inputState 1 or -1 (its starting value) hides the header; any other value lets
     * inputPanelHidden decide.
     */
    public void updateInputVisibility() {
        if (inputState != 1 && inputState != -1) {
            binding.header.rootView.setVisibility(inputPanelHidden ? View.GONE : View.VISIBLE);
        } else {
            binding.header.rootView.setVisibility(View.GONE);
        }
    }

    public int inputState = -1;
    public boolean inputPanelHidden = false;

    /**
     * Scrolls in two steps, first to the item count and then to the last index with an offset of
     * Integer.MIN_VALUE.
     */
    public final void scrollToBottom() {
        binding.recycler.scrollToPosition(messageAdapter.getItemCount());
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    /* ---------------- observers & callbacks ---------------- */

    public final Observer<IMMessage> incomingMessageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Events for other sessions are ignored before any lookup.
            if (!isCurrentSession(message)) return;
            AppLogger.error(LOG_TAG_INNER, String.format("content: %s, callbackExt: %s", message.getContent(), message.getCallbackExtension()));

            int idx = indexOfUuid(message.getUuid());
            if (idx < 0) {
                // An unknown uuid is inserted only for outgoing messages, and only when the list
                // is empty or the message is newer than the first entry. Unknown incoming messages
                // are not added here.
                if (message.getDirect() == MsgDirectionEnum.Out) {
                    boolean after = true;
                    if ((messages.size() != 0) && (message.getTime() <= messages.get(0).getTime())) {
                        after = false;
                    }

                    if (after) {
                        // The message is placed after every entry whose time is not greater than
                        // its own. Example: times 10, 20, 30 and a message at 20 gives i = 2, just
                        // after the existing 20.
                        int i = 0;
                        for (IMMessage msg : messages) {
                            if (message.getTime() < msg.getTime()) {
                                break;
                            }
                            i++;
                        }
                        messages.add(i, message);
                        final int inserted = i;
                        // messages is changed on the calling thread, while the adapter notice is
                        // posted with the index held in a final local.
                        mainHandler.post(() -> messageAdapter.notifyItemInserted(inserted));
                    }
                }
            } else {
                if (idx >= 0 && idx < messages.size()) {
                    // A known uuid replaces its entry in place, and a change notice for that row
                    // is posted.
                    messages.set(idx, message);
                    List<IMMessage> tmp = new ArrayList<>(1);
                    tmp.add(message);
                    mainHandler.post(new ItemChangedRunnable(MessageListPanel.this, idx));
                }
            }
            // Runs for every event of this session, whether or not the list changed.
            updateQuestionPanel();
        }
    };

    public final Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            // Redraws the row of the message whose attachment is transferring, found by uuid in
            // messages.
            int idx = indexOfUuid(progress.getUuid());
            if (idx >= 0 && idx < messages.size()) {
                IMMessage trigger = messages.get(idx);
                progress.getTransferred();
                progress.getTotal();
                notifyItemChangedAsync(idx);
            }
        }
    };

    /**
     * Self-deletions reported by the SDK go through deleteMessage with broadcast false.
     */
    public final Observer<IMMessage> deleteMessageObserver = message -> deleteMessage(message, true, false);

    public final Observer<List<IMMessage>> batchDeleteObserver = this::onMessagesDeleted;

    /**
     * Deletes the batch from SDK history, then removes every adapter row whose uuid is in the
     * batch. An empty or null batch changes no rows.
     */
    public void onMessagesDeleted(List<IMMessage> deletedMessages) {

        NIMClient.getService(MsgService.class).deleteChattingHistory(deletedMessages, true);

        List<IMMessage> kept = new ArrayList<>();

        Set<String> existingUuids = MessageUuids.collectUuids(messages);
        for (IMMessage msg : deletedMessages) {
            String uuid = msg.getUuid();
            if (!existingUuids.contains(uuid)) {
                kept.add(msg);
            }
        }

        if (!ChatHelper.isNullOrEmpty(deletedMessages)) {
            int index = 0;
            List<Integer> positions = new ArrayList<>(deletedMessages.size());
            Set<String> deletedUuids = MessageUuids.collectUuids(deletedMessages);
            List<IMMessage> data = messageAdapter.getData();
            for (IMMessage msg : data) {
                if (deletedUuids.contains(msg.getUuid())) {
                    positions.add(Integer.valueOf(index));
                }
                index++;
            }
            if (!positions.isEmpty()) {
                // remove from the end so earlier positions stay valid
                int size = positions.size();
                // Example: positions 1 and 4 remove row 4 first, so position 1 still names the
                // intended row.
                while (--size >= 0) {
                    int position = positions.get(size);
                    IMMessage removed = data.get(position);
                    messageAdapter.removeAt(position);
                }
            }
        }
    }

    // 会话删除回调
    public final Observer<List<SessionMsgDeleteOption>> sessionDeleteObserver = this::onSessionMessagesDeleted;

    /**
     * For each option matching this session's ID and type, SDK history up to the option's time is
     * deleted. Adapter rows older than that time are then removed, walking back from the end so
     * previousIndex is still the row's position when it is removed.
     */
    public void onSessionMessagesDeleted(List<SessionMsgDeleteOption> opts) {
        for (SessionMsgDeleteOption opt : opts) {
            String sessionId = opt.getSessionId();
            SessionTypeEnum type = opt.getSessionType();
            long uptoTime = opt.getTime();
            if (session.sessionId.equals(sessionId) && session.sessionType == type) {
                NIMClient.getService(MsgService.class).deleteRangeHistory(sessionId, type, 0L, uptoTime);
                if (uptoTime > 0L && 0L < uptoTime) {
                    List<IMMessage> data = messageAdapter.getData();
                    // An empty adapter skips to the next option.
                    if (ChatHelper.isNullOrEmpty(data)) {
                        continue;
                    }
                    ListIterator<IMMessage> iterator = data.listIterator(data.size());
                    while (iterator.hasPrevious()) {
                        try {
                            int previousIndex = iterator.previousIndex();
                            long time = iterator.previous().getTime();
                            // Example: a cut-off of 500 removes rows at times 100 and 499 but
                            // keeps rows at 500 and any row with time 0.
                            if (time < uptoTime && time > 0L) {
                                iterator.remove();
                                messageAdapter.notifyItemRemoved(previousIndex);
                            }
                        } catch (Throwable e) {
                            // A failure on one row is printed and the walk goes on.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * In P2P sessions every row is rebound only when the changed accounts include the peer or the
     * current account. In other session types any change rebinds every row.
     */
    public final DataListener onlineStatusListener = new DataListener() {
        @Override
        public void onDataChanged(List<String> accounts) {
            if (session.sessionType == SessionTypeEnum.P2P) {
                if (accounts.contains(session.sessionId) || accounts.contains(NimGlobals.currentAccount)) {
                    messageAdapter.notifyDataSetChanged();
                }
            } else {
                messageAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Overrides nothing; registerObservers adds and removes this one instance in
     * ListenerRegistry.listeners.
     */
    public final ListenerRegistry.Listener listener = new ListenerRegistry.Listener() {
    };

    /* ---------------- utilities & glue ---------------- */

    public final void notifyItemChangedAsync(int index) {
        // Runs on the main thread, and ItemChangedRunnable skips negative indexes.
        mainHandler.post(new ItemChangedRunnable(this, index));
    }

    /**
     * A message belongs here only when its type matches and its non-null session ID equals this
     * session's.
     */
    public final boolean isCurrentSession(IMMessage d) {
        return d.getSessionType() == session.sessionType
                && d.getSessionId() != null
                && d.getSessionId().equals(session.sessionId);
    }

    /**
     * One flag subscribes or unsubscribes every SDK observer, the data-cache listener and the
     * registry entry together, so a call with false undoes a call with true.
     */
    public final void registerObservers(boolean enable) {
        MsgServiceObserve svc = NIMClient.getService(MsgServiceObserve.class);
        svc.observeMsgStatus(incomingMessageObserver, enable);
        svc.observeAttachmentProgress(attachmentProgressObserver, enable);
        svc.observeDeleteMsgSelf(deleteMessageObserver, enable);
        svc.observeDeleteMsgSelfBatch(batchDeleteObserver, enable);
        svc.observeDeleteSessionHistoryMsgs(sessionDeleteObserver, enable);
        NimSdkInitializer.getDataCache().register(onlineStatusListener, enable);
        // the shared registry is created on first use
        if (ListenerRegistry.instance == null) {
            ListenerRegistry.instance = new ListenerRegistry();
        }
        ListenerRegistry registry = ListenerRegistry.instance;
        ListenerRegistry.Listener registered = this.listener;
        if (enable) {
            registry.listeners.add(registered);
        } else {
            registry.listeners.remove(registered);
        }
    }

    /* ---------------- misc constants ---------------- */

    private static final String LOG_TAG = "MessageListPanelEx";
    private static final String LOG_TAG_INNER = LOG_TAG;
    /**
     * Returns only the sign of the long difference, since that delta may not fit an int. Example:
     * times 5 and 9 give delta -4, hence -1.
     */
    public static final Comparator<IMMessage> messageTimeComparator = (o1, o2) -> {
        long delta = o1.getTime() - o2.getTime();
        if (delta == 0) return 0;
        return delta < 0 ? -1 : 1;
    };
}
