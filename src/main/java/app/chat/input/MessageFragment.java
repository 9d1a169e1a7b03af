/*
 * Runs a one-to-one chat screen. onCreateView builds the view tree by hand into a ChatRoomBinding.
 * onActivityCreated reads the session arguments and creates, or reuses, a MessageListPanel for the
 * message list and a ChatFragment for the input area, both driven by the same SessionParams. New
 * messages arrive through the NIM receive observer, and payment, call, photo-unlock and
 * status-update events arrive through EventBus on the main thread. Sending goes through
 * MessageSendUtils, which reports back through the SendListener callbacks here. onCreateView must
 * run before onActivityCreated because both panels take the binding it assigns, and onDestroy
 * undoes the registrations and timers set up along the way.
 */
package app.chat.input;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.AVChatAction;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.CustomMsgBuyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.FaceAction;
import com.lannelio.woochat.chat.atcholder.ImageAction;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woochat.chat.http.SessionCustomization;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.BuyPrivatePhotoReq;
import com.lannelio.woodata.entities.request.PrivatePhotoConfigReq;
import com.lannelio.woodata.entities.response.BuyPrivatePhotoRe;
import com.lannelio.woodata.entities.response.DelFreeChatNumberRe;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.PrivatePhotoConfigRsp;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.woodata.event.CallVideoEvent;
import com.lannelio.woodata.event.CallVoiceEvent;
import com.lannelio.woodata.event.LocationUpdateEvent;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.event.UnLockPhotoEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.ui.ScanImageActivity;

import util.text.TextAppender;
import app.chat.util.ChatHelper;
import app.ui.base.BaseActivity;
import app.media.ApiClient;
import app.media.VipStatusCache;
import app.main.chat.R;
import app.ui.binding2.InputAreaBinding;
import app.ui.binding2.ChatRoomBinding;
import app.ui.binding2.BannerBinding;
import app.ui.binding2.ComposerBinding;
import app.ui.binding2.HeaderBinding;
import app.chat.gift.adapter.message.MessageAdapter;
import app.chat.audio.AudioController;
import app.chat.popup.DiamondNotEnoughPopup;
import app.chat.popup.UnlockPrivatePhotoPopup;
import app.chat.session.ChatPanelCallback;
import app.chat.session.SessionParams;
import shared.app.base.util.AppLogger;
import shared.app.base.util.ToastUtil;
import http.request.MatchRequester;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The two panels call back into this class through ChatPanelCallback, and MessageSendUtils calls
 * back through SendListener. Its fields are public so those collaborators and the inner listeners
 * can reach the shared state directly.
 */
public class MessageFragment extends BaseBindingFragment<ChatRoomBinding> implements ChatPanelCallback, MessageSendUtils.SendListener {



    /**
     * Peer account read from the "account" argument. onResume passes it to the SDK as the chatting
     * account, and the photo purchase request and its receipt message are addressed to it.
     */
    public String account;

    /**
     * Session type read from the "type" argument. It is paired with account wherever a message is
     * built or the chatting account is set.
     */
    public SessionTypeEnum sessionType;

    /**
     * Both panels are null until the first onActivityCreated and are then kept. A later
     * onActivityCreated reuses them and only swaps in new SessionParams, so a panel is never
     * rebuilt for a new session.
     */
    public MessageListPanel listPanel;
    public ChatFragment sendLayout;


    /**
     * Peer user from the "userBean" argument. Its userStringId is what the private-photo config
     * request is keyed on.
     */
    public UserBean user;

    public SessionCustomization sessionCustomization;

    /**
     * Copied from the host activity's user in onActivityCreated, only when the input layout is
     * first built, and then handed to MessageSendUtils.
     */
    public String country;

    /**
     * Main-looper handler for the fragment's delayed UI work, such as the gift animation and
     * hiding the trade reminder. onDestroy clears every pending callback on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set first thing in onDestroy. The incoming-call animation checks it on each end so its loop
     * stops instead of restarting.
     */
    public boolean destroyed2=false;
    /**
     * Stays null until the config request answers. unLockPhoto treats null the same as
     * alwaysPrompt being true and asks before buying.
     */
    public PrivatePhotoConfigRsp photoConfig;
    public MessageSendUtils sendUtils;
    /**
     * Shown by onCanSend when the backend refuses a send. It is recreated on every
     * onActivityCreated.
     */
    public DiamondNotEnoughPopup diamondPanel;
    public AnimatorSet animator1;
    /**
     * Both animator sets are cancelled in onDestroy. incomingCallAnimator is replaced with a fresh
     * instance on each loop, so the field always holds the one that is running.
     */
    public AnimatorSet giftLightAnimator;
    public AnimatorSet incomingCallAnimator;
    /**
     * Popup that confirms an unlock. showUnlockPhotoDialog gives it a new listener per message.
     */
    public UnlockPrivatePhotoPopup tipWindow;
    //观察者
    public Observer<List<IMMessage>> messageObserver = new Observer< List<IMMessage> >() {
        @Override
        public void onEvent(List< IMMessage > messages) {
            // SDK callbacks land here, and all list handling is done in onNewMessages.
            onNewMessages(messages);

        }
    };

    /**
     * 收到新消息后加入列表，原本停在底部时再滚动到底部
     */
    public void onNewMessages(List< IMMessage > messages) {
        // A null or empty batch returns before any measuring. This also guards the
        // messages.get(size - 1) used for the scroll decision below.
        if(ChatHelper.isNullOrEmpty(messages)){
            return;
        }
        MessageListPanel panel = listPanel;
        // Bottom position is measured before the new rows are added, so it reflects where the user
        // was. With 10 rows and row 9 fully visible, 9 >= 9 gives atBottom true, while row 7 gives
        // false. With an empty list the call returns -1 and the count is 0, so -1 >= -1 also
        // counts as bottom. The cast requires the recycler to use a LinearLayoutManager.
        int lastVisiblePosition = ((LinearLayoutManager) panel.binding.recycler.getLayoutManager())
                .findLastCompletelyVisibleItemPosition();
        boolean atBottom = lastVisiblePosition >= panel.messageAdapter.getItemCount() - 1;
        boolean added = false;
        List<IMMessage> addedMessages = new ArrayList<>(messages.size());
        for (IMMessage message : messages) {
            // Custom messages whose NERTC attachment asks for delayed display are put in draft
            // status before they are listed. Types are compared through getValue rather than by
            // enum identity.
            if (message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()
                    && message.getAttachment() instanceof CustomNERTCMsgAttachment
                    && ((CustomNERTCMsgAttachment) message.getAttachment()).isNeedDelayShow()) {
                message.setStatus(MsgStatusEnum.draft);
            }
            // Messages for other sessions are dropped from the list. They still arrive here
            // because the observer is global.
            if (panel.isCurrentSession(message)) {
                panel.messages.add(message);
                addedMessages.add(message);
                added = true;
            }
        }
        if (added) {
            if (panel.messages.size() != 0) {
                // The list is re-sorted by messageTimeComparator, so inserted rows take their
                // place by time rather than by arrival order.
                Collections.sort(panel.messages, MessageListPanel.messageTimeComparator);
            }
            // A full refresh is used because the sort can move rows anywhere, which
            // position-specific notifications would not describe.
            panel.messageAdapter.notifyDataSetChanged();
            panel.updateQuestionPanel();
        }
        // Only the batch's last message decides the scroll. If it belongs to this session and the
        // user was already at the bottom, the list follows. Otherwise the user's scroll position
        // is kept.
        if (panel.isCurrentSession(messages.get(messages.size() - 1)) && atBottom) {
            panel.scrollToBottom();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the @Subscribe methods can fire
        // even before views or panels exist. Several of those methods dereference sendLayout or
        // listPanel without a null check.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.currentTimeMillis();
        AppLogger.log("MessageFragment"," onActivityCreated time="+ChatHelper.getCurrentTimestamp());
        // Arguments must be present. The code reads "account", "type", "anchor", "userBean" and
        // "customization" from them, and anchor may be absent, in which case a null is passed on.
        Bundle arguments = this.getArguments();
        account = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        user = (UserBean) arguments.getSerializable("userBean");
        sessionCustomization = (SessionCustomization) arguments.getSerializable("customization");

        //init message list
        SessionParams params = new SessionParams(getActivity(), account, sessionType,this,true);
        // When the panels survive from an earlier onActivityCreated, they are reused. The panel
        // gets the new params, the adapter's list is emptied and refreshed, and the panel reloads around
        // the anchor.
        if(listPanel == null){
            // Uses the binding that onCreateView assigned.
            listPanel = new MessageListPanel(params,  binding, anchor, false, false,user);
        } else {
            listPanel.session = params;
            MessageAdapter adapter = listPanel.messageAdapter;
            if (adapter != null) {
                adapter.getData().clear();
                listPanel.messageAdapter.notifyDataSetChanged();
            }
            listPanel.loadInitialMessages(anchor);
            TextAppender.appendAndLog(new StringBuilder().append("reload() method, sessionId:"), params.sessionId, ",time=", "MessageListPanelEx");
        }

        //init send message layout
        if (sendLayout == null) {
            // Action order matters because onActivityResult finds an action by its list index.
            // Image is index 0 and face is 1, video call is 2 when present, and customization
            // actions follow.
            List<BaseAction> actions = new ArrayList<>();
            actions.add(new ImageAction());
            actions.add(new FaceAction());
            // The cast requires the host to be P2PMessageActivity. Its user, rather than the
            // "userBean" argument, decides the video action and the country.
            P2PMessageActivity activity = (P2PMessageActivity) getActivity();
            // Users whose type is "3" get no video-call action, which shifts any customization
            // actions down by one index.
            if(!"3".equals(activity.user.type)){
                actions.add(new AVChatAction(CallType.VIDEO,activity.user));
            }
            country = activity.user.country;
            if (sessionCustomization != null && sessionCustomization.actions != null) {
                actions.addAll(sessionCustomization.actions);
            }
            sendLayout = new ChatFragment(params, binding, actions);
        } else {
            // A reused input layout keeps its actions and binding and only takes the new params.
            sendLayout.container = params;
        }
        diamondPanel = new DiamondNotEnoughPopup(getActivity());

        //register msg receiver
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        // Asks the backend for the private-photo config of this peer. The answer goes to
        // PhotoConfigCallback, and until it arrives photoConfig stays null.
        MatchRequester.MatchRequesterHolder.instance.client.postJson(
                "/WGmq9Vu1s_lCuLgGgjWEEw==/df6_twED3GtGRk7bdtf_Up5THEF7h0qYo_IP9xm2jpZ6qYzJxn5wxNXPHn6nxZkT",
                new PrivatePhotoConfigReq(this.user.userStringId), PrivatePhotoConfigRsp.class, this,
                new PhotoConfigCallback(this));
        // MessageSendUtils gets this fragment as its SendListener, so the checks it runs report
        // back through onCanSend, onMsgSend, onSaveIM2Local and the loading callbacks.
        sendUtils = new MessageSendUtils(getActivity(), this,country);
        Context context = getContext();
        tipWindow = new UnlockPrivatePhotoPopup(context);

    }

    @Override
    public void setVipStatus(int vipStatus) {
        // The same status drives the input state and the question panel, and it makes the adapter
        // treat the user as VIP only for the value 1.
        listPanel.inputState = vipStatus;
        listPanel.updateQuestionPanel();
        listPanel.messageAdapter.isVip = vipStatus == 1;
        listPanel.messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInputPanelExpand() {
        // PanelReloadTask is posted on the recycler's own queue 200 ms later. scrollToBottom posts
        // the same task.
        listPanel.binding.recycler.postDelayed(new PanelReloadTask(listPanel), 200L);
    }

    @Override
    public void shouldCollapseInputPanel() {
        // Passing false to hideAllPanels is the request this callback exists for.
        sendLayout.hideAllPanels(false);
    }

    @Override
    public void appendPushConfigAndSend(IMMessage message, boolean sendReal) {
        // sendReal is forwarded unchanged. The permission check decides the outcome and reports it
        // through onCanSend.
        sendUtils.checkSendPermission(message, sendReal);
    }

    @Override
    public void onMsgSend(IMMessage message) {
        // Locally sent messages reach the list here rather than through the receive observer.
        listPanel.addLocalMessage(message);
    }

    @Override
    public void showLoading(int stringId) {
       // Zero or negative resource ids fall back to the shared str_loading string.
       if(stringId>0){
           showLoading2(stringId);
       }else{
           showLoading2(app.main.base.R.string.str_loading);
       }
    }

    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        // Only hosts derived from BaseActivity can hide the loading view. Any other host ignores
        // the call.
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).loadingHide();
        }
    }

    @Override
    public void onSaveIM2Local(IMMessage msg) {
        // Refreshes one row when the uuid is found inside the adapter's range. A miss, where
        // indexOfUuid is below 0 or past the count, falls back to a full refresh, so the saved
        // message is still redrawn.
        int index = listPanel.indexOfUuid(msg.getUuid());
        if (index >= 0 && index < listPanel.messageAdapter.getItemCount()) {
            listPanel.messageAdapter.notifyItemChanged(index);
        } else {
            listPanel.messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickNoVipBack() {
        // Only sets the flag on the panel. Nothing here redraws the panel.
        listPanel.inputPanelHidden = true;
    }

    @Override
    public void onCanSend(boolean canSend,  DelFreeChatNumberRe delFreeChatNumberRe) {
        // On success, the input header's subtitle shows the free-chat text built from the diamonds
        // consumed and the talk count in the response.
        if(canSend){
            ChatFragment panel = sendLayout;
            String title = String.format(panel.container.activity.getString(R.string.free_chat_title),
                    delFreeChatNumberRe.consumeDiamonds, delFreeChatNumberRe.talkNumber);
            panel.binding.header.subtitle.setText(title);
        }else{
            // On refusal, the input area is hidden and the popup shows the required diamond count,
            // appended to an empty string to pass it as a string argument.
            sendLayout.hideDelayed(true);
            String title = String.format(this.getString(R.string.diamond_no_enough_title),
                    delFreeChatNumberRe.consumeDiamonds + "");
            TextView content = diamondPanel.noEnoughTitleView;
            if (content != null) {
                // Html.fromHtml renders any markup in the formatted resource string inside the
                // popup title.
                content.setText(Html.fromHtml(title));
            }
            PopupWindow popupWindow = diamondPanel.popupWindow;
            // The popup is shown only if it is not already showing and its activity is alive.
            // Showing a PopupWindow on a destroyed activity's window fails with a bad-token error.
            if (popupWindow != null && !popupWindow.isShowing() && !diamondPanel.activity.isDestroyed()) {
                diamondPanel.popupWindow.update();
                diamondPanel.popupWindow.showAtLocation(diamondPanel.activity.getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void scrollToBottom() {
        listPanel.binding.recycler.postDelayed(new PanelReloadTask(listPanel), 200L);
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        sendUtils.sendMessage(msg);
        // Always returns true, whatever happens to the send inside MessageSendUtils.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 8~15位为action序号+1，低8位为action自己的请求码
            int actionIndex = requestCode << 16 >> 24;
            // A zero byte means the request was not started by an action, so the result is ignored
            // here.
            if (actionIndex != 0) {
                actionIndex--;
                if (actionIndex < 0 || actionIndex >= sendLayout.actions.size()) {
                    AppLogger.log("MsgSendLayout", "request code out of actions' range");
                } else {
                    BaseAction action = sendLayout.actions.get(actionIndex);
                    if (action != null) {
                        // The action gets back only the low 8 bits that it chose itself.
                        action.onActivityResult(requestCode & 0xff, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the saved earphone-mode preference, false by default, each time the screen
        // returns.
        boolean earphoneMode = ChatHelper.getUIKitPreferences().getBoolean("KEY_EARPHONE_MODE", false);
        AudioController.getInstance(listPanel.session.activity).setEarphoneMode(earphoneMode);
        // Registers this conversation as the one being viewed. onPause reverses this with
        // MSG_CHATTING_ACCOUNT_NONE.
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
        // Sends the hardware volume keys to the voice-call stream while the chat is in front.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        if(sendLayout!=null){
            // Refreshes the diamond balance on every resume once the input layout exists. The
            // response goes to DiamondStoneListener for that layout.
            MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple(
                    "/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", new Object(),
                    DiamondRe.class, new DiamondStoneListener(sendLayout));
        }
        AppLogger.log("MessageFragment","onResume,time="+ChatHelper.getCurrentTimestamp());
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        // A recording still in progress when the screen leaves is finished with true, so it does
        // not keep running in the background.
        if (sendLayout.audioRecorder != null) {
            sendLayout.finishRecord(true);
        }
        // Stops any voice-message playback started through the shared AudioController.
        AudioController.getInstance(listPanel.session.activity).stop();
        AppLogger.log("MessageFragment","onPause,time="+ChatHelper.getCurrentTimestamp());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag must be set before the cancels. AnimatorSet.cancel also fires onAnimationEnd,
        // and the incoming-call listener would otherwise start a new cycle.
        destroyed2 = true;
        if(animator1 != null) {
            animator1.cancel();
        }
        if(giftLightAnimator != null) {
            giftLightAnimator.cancel();
        }
        if(incomingCallAnimator != null) {
            incomingCallAnimator.cancel();
        }
        // Removes the gift-animation runnable and the reminder-hide runnable if they have not run
        // yet.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // Callbacks in these singletons are keyed by toString of the owner. The sendLayout key is
        // the one onMessageEvent uses for queryVip, so both keys must be cleared.
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(this.toString());
        ApiClient.ApiClientHolder.instance.clearCallbacks(this.toString());
        if( sendLayout!=null ){
            VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(sendLayout.toString());
            ApiClient.ApiClientHolder.instance.clearCallbacks(sendLayout.toString());
        }
        // Assumes onActivityCreated ran, because listPanel is dereferenced without a null check.
        listPanel.registerObservers(false);
        // Unregisters with the same observer instance that was registered.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        if (sendLayout != null) {
            // The input layout's own handler and audio recorder are released here too, since the
            // fragment owns that layout's lifetime.
            Handler inputHandler = sendLayout.handler;
            if (inputHandler != null) {
                inputHandler.removeCallbacksAndMessages(null);
            }
            AudioRecorder audioRecorder = sendLayout.audioRecorder;
            if (audioRecorder != null) {
                audioRecorder.destroyAudioRecorder();
            }
        }
        AppLogger.log("MessageFragment","onDestroy,time="+ChatHelper.getCurrentTimestamp());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFinishEvent event) {
        AppLogger.log("MessageFragment","onMessageEvent start,time="+ChatHelper.getCurrentTimestamp());
        VipStatusCache vipStatusCache = VipStatusCache.VipStatusHolder.INSTANCE;
        // The cached VIP status is reset to -1 before querying again after a payment. The answer
        // goes to a listener for the input layout, under that layout's key.
        vipStatusCache.vipStatus = -1;
        vipStatusCache.queryVip(sendLayout.toString(), new VipStatusListener(sendLayout));
        AppLogger.log("MessageFragment","onMessageEvent end,time="+ChatHelper.getCurrentTimestamp());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgEvent(IMMessage msg) {
        if(listPanel!=null){
            int index = 0;
            // Scans for the first message with the same uuid, marks it read and notifies it at its
            // data index. A message not in the list is ignored.
            for (IMMessage item : listPanel.messageAdapter.getData()) {
                if (item.getUuid().equals(msg.getUuid())) {
                    item.setStatus(MsgStatusEnum.read);
                    listPanel.messageAdapter.notifyItemChanged(index);
                    return;
                }
                index++;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgEvent(LocationUpdateEvent<IMMessage> event) {
        // The event's instance replaces the listed message with the same uuid, and the scan stops
        // at the first match.
        IMMessage updated = event.t;
        int index = 0;
        for (IMMessage item : listPanel.messageAdapter.getData()) {
            if (!item.getUuid().equals(updated.getUuid())) {
                index++;
                continue;
            }
            MessageAdapter adapter = listPanel.messageAdapter;
            if (index < adapter.getData().size()) {
                adapter.getData().set(index, updated);
                // The adapter position is shifted by one when the adapter has a header. The row is
                // replaced with the event's instance, not just refreshed.
                adapter.notifyItemChanged((adapter.hasHeaderLayout() ? 1 : 0) + index);
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.woo_im_msg_fragment, container, false);
        // 缺少控件时抛出异常，parent为该控件所在的布局
        View parent = view;
        // id always holds the last id looked up, and parent holds the view whose resources resolve
        // it, so the exception at the end names the exact missing view.
        int id;
        // Any missing view breaks out of this labelled block to the throw below. Only a complete
        // layout reaches the return inside it.
        missingView:
        {
            id = R.id.bottom_layout;
            View bottomView = view.findViewById(id);
            if (bottomView == null) {
                break missingView;
            }
            // Views in the bottom area are looked up under bottomView, and those of the text row
            // under msgTextView. parent is reset to view once the search returns to the outer
            // layout.
            parent = bottomView;
            id = R.id.emoticon_picker_view;
            EmojiUnicodePickerView emojiPickerView = (EmojiUnicodePickerView) bottomView.findViewById(id);
            if (emojiPickerView == null) {
                break missingView;
            }
            id = R.id.layout_gift;
            View giftView = bottomView.findViewById(id);
            if (giftView == null) {
                break missingView;
            }
            // The gift area is bound by its own binding class. The text row and the bottom area
            // are assembled from the views found here.
            BannerBinding giftBinding = BannerBinding.bind(giftView);
            id = R.id.messageActivityBottomLayout;
            LinearLayout bottomBarLayout = (LinearLayout) bottomView.findViewById(id);
            if (bottomBarLayout == null) {
                break missingView;
            }
            id = R.id.msg_text_layout;
            View msgTextView = bottomView.findViewById(id);
            if (msgTextView == null) {
                break missingView;
            }
            parent = msgTextView;
            id = R.id.audioRecord;
            Button audioRecord = (Button) msgTextView.findViewById(id);
            if (audioRecord == null) {
                break missingView;
            }
            id = R.id.audioTextSwitchFL;
            FrameLayout audioTextSwitchFL = (FrameLayout) msgTextView.findViewById(id);
            if (audioTextSwitchFL == null) {
                break missingView;
            }
            id = R.id.btnAudioMsg;
            ImageView btnAudioMsg = (ImageView) msgTextView.findViewById(id);
            if (btnAudioMsg == null) {
                break missingView;
            }
            id = R.id.btnMoreFuntionInText;
            ImageView btnMoreFunction = (ImageView) msgTextView.findViewById(id);
            if (btnMoreFunction == null) {
                break missingView;
            }
            id = R.id.btnTextMsg;
            ImageView btnTextMsg = (ImageView) msgTextView.findViewById(id);
            if (btnTextMsg == null) {
                break missingView;
            }
            id = R.id.buttonSendMessage;
            TextView buttonSendMessage = (TextView) msgTextView.findViewById(id);
            if (buttonSendMessage == null) {
                break missingView;
            }
            id = R.id.editTextMsg;
            EditText editTextMsg = (EditText) msgTextView.findViewById(id);
            if (editTextMsg == null) {
                break missingView;
            }
            id = R.id.moreFL;
            FrameLayout moreFL = (FrameLayout) msgTextView.findViewById(id);
            if (moreFL == null) {
                break missingView;
            }
            id = R.id.sendFL;
            FrameLayout sendFL = (FrameLayout) msgTextView.findViewById(id);
            if (sendFL == null) {
                break missingView;
            }
            id = R.id.switchFL;
            FrameLayout switchFL = (FrameLayout) msgTextView.findViewById(id);
            if (switchFL == null) {
                break missingView;
            }
            // The text row's root must be a RelativeLayout, because the cast fails otherwise.
            RelativeLayout msgTextLayout = (RelativeLayout) msgTextView;
            ComposerBinding msgTextBinding = new ComposerBinding(msgTextLayout, audioRecord,
                    audioTextSwitchFL, btnAudioMsg, btnMoreFunction, btnTextMsg, buttonSendMessage,
                    editTextMsg, moreFL, sendFL, switchFL, msgTextLayout);
            InputAreaBinding bottomBinding = new InputAreaBinding((RelativeLayout) bottomView,
                    emojiPickerView, giftBinding, bottomBarLayout, msgTextBinding);
            parent = view;
            id = R.id.fl_audio_chat;
            FrameLayout flAudioChat = (FrameLayout) view.findViewById(id);
            if (flAudioChat == null) {
                break missingView;
            }
            id = R.id.fl_gift_chat;
            FrameLayout flGiftChat = (FrameLayout) view.findViewById(id);
            if (flGiftChat == null) {
                break missingView;
            }
            id = R.id.flPlayAudio;
            FrameLayout flPlayAudio = (FrameLayout) view.findViewById(id);
            if (flPlayAudio == null) {
                break missingView;
            }
            id = R.id.iv_audio_chat;
            ImageView ivAudioChat = (ImageView) view.findViewById(id);
            if (ivAudioChat == null) {
                break missingView;
            }
            id = R.id.iv_gift_light;
            ImageView ivGiftLight = (ImageView) view.findViewById(id);
            if (ivGiftLight == null) {
                break missingView;
            }
            id = R.id.iv_gift_quick;
            ImageView ivGiftQuick = (ImageView) view.findViewById(id);
            if (ivGiftQuick == null) {
                break missingView;
            }
            id = R.id.iv_qa_icon;
            ImageView ivQaIcon = (ImageView) view.findViewById(id);
            if (ivQaIcon == null) {
                break missingView;
            }
            id = R.id.iv_video_chat;
            ImageView ivVideoChat = (ImageView) view.findViewById(id);
            if (ivVideoChat == null) {
                break missingView;
            }
            id = R.id.ll_qa_title;
            RelativeLayout llQaTitle = (RelativeLayout) view.findViewById(id);
            if (llQaTitle == null) {
                break missingView;
            }
            id = R.id.ll_video_kiss;
            LinearLayout llVideoKiss = (LinearLayout) view.findViewById(id);
            if (llVideoKiss == null) {
                break missingView;
            }
            id = R.id.llt_qa_answer;
            LinearLayout lltQaAnswer = (LinearLayout) view.findViewById(id);
            if (lltQaAnswer == null) {
                break missingView;
            }
            id = R.id.msgList;
            RecyclerView msgList = (RecyclerView) view.findViewById(id);
            if (msgList == null) {
                break missingView;
            }
            id = R.id.msg_list_container;
            FrameLayout msgListContainer = (FrameLayout) view.findViewById(id);
            if (msgListContainer == null) {
                break missingView;
            }
            id = R.id.rl_no_vip;
            View noVipView = view.findViewById(id);
            if (noVipView == null) {
                break missingView;
            }
            // The no-VIP header is searched the same way, with its four children looked up under
            // it.
            parent = noVipView;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) noVipView.findViewById(id);
            if (ivBack == null) {
                break missingView;
            }
            id = R.id.tv_diamond;
            TextView tvDiamond = (TextView) noVipView.findViewById(id);
            if (tvDiamond == null) {
                break missingView;
            }
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) noVipView.findViewById(id);
            if (tvTitle == null) {
                break missingView;
            }
            id = R.id.tv_vip;
            TextView tvVip = (TextView) noVipView.findViewById(id);
            if (tvVip == null) {
                break missingView;
            }
            HeaderBinding noVipBinding = new HeaderBinding((RelativeLayout) noVipView,
                    ivBack, tvDiamond, tvTitle, tvVip);
            parent = view;
            id = R.id.rlt_qa;
            RelativeLayout rltQa = (RelativeLayout) view.findViewById(id);
            if (rltQa == null) {
                break missingView;
            }
            id = R.id.srl_layout;
            SmartRefreshLayout srlLayout = (SmartRefreshLayout) view.findViewById(id);
            if (srlLayout == null) {
                break missingView;
            }
            id = R.id.timer;
            Chronometer timer = (Chronometer) view.findViewById(id);
            if (timer == null) {
                break missingView;
            }
            id = R.id.timer_tip;
            TextView timerTip = (TextView) view.findViewById(id);
            if (timerTip == null) {
                break missingView;
            }
            id = R.id.timer_tip_container;
            LinearLayout timerTipContainer = (LinearLayout) view.findViewById(id);
            if (timerTipContainer == null) {
                break missingView;
            }
            id = R.id.tv_qa_title;
            TextView tvQaTitle = (TextView) view.findViewById(id);
            if (tvQaTitle == null) {
                break missingView;
            }
            id = R.id.tv_transaction_reminder;
            TextView tvTransactionReminder = (TextView) view.findViewById(id);
            if (tvTransactionReminder == null) {
                break missingView;
            }
            // Assigned here, before onActivityCreated, so both panels and the animations below see
            // a complete binding.
            binding = new ChatRoomBinding((LinearLayout) view, bottomBinding, flAudioChat, flGiftChat,
                    flPlayAudio, ivAudioChat, ivGiftLight, ivGiftQuick, ivQaIcon, ivVideoChat, llQaTitle,
                    llVideoKiss, lltQaAnswer, msgList, msgListContainer, noVipBinding, rltQa, srlLayout,
                    timer, timerTip, timerTipContainer, tvQaTitle, tvTransactionReminder);

            // Starts the looping incoming-call animation on the binding's avatar view. It runs
            // until onDestroy.
            startIncomingCallAnimation();

            // The gift-light animator runs at constant speed on the binding's background view and
            // is cancelled in onDestroy.
            giftLightAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(), R.animator.animator_chat_gift_light);
            giftLightAnimator.setInterpolator(new LinearInterpolator());
            giftLightAnimator.setTarget(this.binding.background);
            giftLightAnimator.start();

            // GiftAnimationRunnable runs one second later through the fragment handler, so
            // onDestroy can remove it if the screen closes first.
            handler.postDelayed(new GiftAnimationRunnable(this),  1000L);

            // 交易提醒显示showTime毫秒后隐藏
            TransactionReminderRsp transactionReminder = KeyValueData.getInstance().getTransactionReminder();
            // The reminder is shown only when the stored response exists and showFlag is set. The
            // text is tradeWarningWords and the delay is showTime.
            if (transactionReminder != null && transactionReminder.showFlag) {
                binding.hint.setText(transactionReminder.tradeWarningWords);
                binding.hint.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.hint.setVisibility(View.GONE);
                    }
                }, transactionReminder.showTime);
            }
            return binding.root;
        }
        // Reached only through a break. The resource name of the last id tried goes into the
        // message.
        String resourceName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void startIncomingCallAnimation() {
        // Each cycle inflates a new AnimatorSet and stores it in the field, replacing the finished
        // one.
        incomingCallAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(), R.animator.animator_incoming_call);
        incomingCallAnimator.setTarget(this.binding.avatar);
        incomingCallAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(!destroyed2) {
                    startIncomingCallAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        incomingCallAnimator.start();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallEvent(CallVideoEvent event) {
        // Video and voice call events both go to the input layout's startCall with the matching
        // CallType.
        sendLayout.startCall(CallType.VIDEO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCallEvent(CallVoiceEvent event) {
        sendLayout.startCall(CallType.AUDIO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockPhoto(UnLockPhotoEvent<IMMessage> event) {
        IMMessage msg=event.msg;
        // Missing config or alwaysPrompt shows the dialog. Otherwise a stored count of 0 still
        // shows it, and any other count buys the photo at once without asking.
        if(this.photoConfig ==null || this.photoConfig.alwaysPrompt){
            showUnlockPhotoDialog(msg);
        }else{
            if(KeyValueData.getInstance().getShowBuyPhotoDialogNum()==0){
                showUnlockPhotoDialog(msg);
            }else{
                buyPrivatePhotoNow(msg);
            }
        }
    }

    /**
     * 解锁照片dialog
     */
    public final void showUnlockPhotoDialog(IMMessage msg){
        // The popup is shown over the binding root. The listener is then replaced, so its buttons
        // act on the latest message.
        tipWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0);
        tipWindow.listener = new UnlockDialogListener(this, msg);
    }

    /**
     * The popup's buy and close buttons act through this on the fragment and the photo message.
     */
    public static class UnlockDialogListener implements UnlockPrivatePhotoPopup.OnUnlockListener {
        /**
         * The fragment and message are kept so the popup's buttons can act on this message.
         */
        public final MessageFragment fragment;
        public final IMMessage message;

        public UnlockDialogListener(MessageFragment fragment, IMMessage message) {
            this.fragment = fragment;
            this.message = message;
        }
    }

    public final void buyPrivatePhotoNow(IMMessage msg){
        // The cast requires a strategy-picture attachment. Its photo id must parse as a long, or
        // parseLong throws before any request is sent.
        CustomMsgStrategyPictureAttachment msgStrategyPictureAttachment = (CustomMsgStrategyPictureAttachment) msg.getAttachment();
        // The request carries the photo id, the peer account and the message uuid.
        MatchRequester.MatchRequesterHolder.instance.client.postJson(
                "/x3L6n_NEc4iuPsPGQilT1g==/MJPaTOZPc5vwh9GbkK-T5y9keFTc36LZIR3AdfbjqCc=",
                new BuyPrivatePhotoReq(Long.parseLong(msgStrategyPictureAttachment.getPhotoId()),account,
                    msg.getUuid()), BuyPrivatePhotoRe.class, this, new HttpResponeListenerImpl() {
                    @Override
                    public void onFailure(final String requestUrl, int code, Throwable error) {
                        // Error code 9 opens the diamond recharge page. Every other failure shows
                        // the unlock-failed toast.
                        if(code==9){
                            sendLayout.openDiamondRecharge();
                        }else{
                            ToastUtil.show(R.string.you_unlock_photo_fail, 0);
                        }
                    }
                    @Override
                    public void onSuccess(String requestUrl, Object o) {
                        BuyPrivatePhotoRe req = (BuyPrivatePhotoRe) o;
                        Map<String, Object> localExtensionMap = msg.getLocalExtension();
                        // A new map is created only when the message has no local extension yet.
                        // Existing entries are kept and the two keys are overwritten.
                        if(localExtensionMap == null){
                            localExtensionMap = new HashMap<>();
                        }
                        // Stores the unlocked URL and the stones consumed, then writes the message
                        // back through the SDK so both survive a reload.
                        localExtensionMap.put("privatePhotoUrl",req.privatePhotoUrl);
                        localExtensionMap.put("buydiamonds", req.consumedStone);
                        msg.setLocalExtension(localExtensionMap);
                        //解锁后，更新IM消息
                        NIMClient.getService(MsgService.class).updateIMMessage(msg);
                        MessageAdapter adapter = listPanel.messageAdapter;
                        if (adapter != null) {
                            int index = 0;
                            // Notifies every row with the same uuid, scanning the whole list with
                            // no early exit.
                            for (IMMessage item : adapter.getData()) {
                                if (msg.getUuid().equals(item.getUuid())) {
                                    listPanel.messageAdapter.notifyItemChanged(index);
                                }
                                index++;
                            }
                        }
                        // Builds a custom receipt message carrying the photo message uuid, the
                        // score gained and the stones consumed. It goes out through sendMessage,
                        // so it passes the same send checks as any other message.
                        CustomMsgBuyPictureAttachment attachment = new CustomMsgBuyPictureAttachment(msg.getUuid(), req.increasedScore,req.consumedStone);
                        IMMessage message=MessageBuilder.createCustomMessage(account,sessionType,attachment);
                        sendMessage(message);
                        ToastUtil.show(R.string.you_unlock_photo_suc, 0);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(req.privatePhotoUrl);
                        // Opens the image viewer on a one-item list holding the unlocked URL,
                        // starting at index 0.
                        ScanImageActivity.start(getContext(), list, 0);
                    }
                });

    }
}
