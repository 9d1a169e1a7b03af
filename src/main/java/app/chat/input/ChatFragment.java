/*
 * Runs the chat screen's input area. It switches the composer between typing and hold-to-record
 * modes, shows and hides the action pager, picker and gift panel, sends text and audio messages
 * through the session listener, and starts calls only after a diamond check. The constructor
 * inflates the action pager layout, wires one shared click listener to the composer and header
 * views, and starts VIP and free-chat requests whose listeners write back into this object's
 * fields and header. Panels appear through runnables posted 200 ms later on a main-thread handler,
 * and each hide method first removes its matching runnable, so a hide issued inside that window
 * cancels the pending show. Recording state is shared with RecordTouchListener: it sets touchHeld
 * and cancelPending and starts the recorder, while the recorder callbacks here drive the timer
 * overlay and send the finished clip.
 */
package app.chat.input;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.entities.response.FreeChatNumRe;

import shared.app.base.util.ToastUtil;
import com.app.chat.R;
import call.launcher.CallLauncher;
import invent.gate.ToggleGate;
import app.ui.binding2.BannerBinding;
import app.ui.binding2.ChatRoomBinding;
import app.ui.binding2.ComposerBinding;
import app.ui.binding2.TabPagerBinding;
import app.emoji.EmojiPickerHost;
import app.chat.session.SessionParams;
import http.request.MatchRequester;
import app.dialog.BasePopup;
import app.media.VipStatusCache;
import app.media.ApiClient;
import app.chat.util.ChatHelper;

import java.io.File;
import java.util.List;

/**
 * Implements IAudioRecordCallback because the AudioRecorder created in RecordTouchListener is
 * given this object as its callback.
 */
public class ChatFragment implements EmojiPickerHost, IAudioRecordCallback {
    public final ChatRoomBinding binding;
    /**
     * Runs on the main looper. Every delayed show and hideActionsTask is posted here, and
     * removeCallbacks only cancels postings made through this same handler.
     */
    public Handler handler;

    public TabPagerBinding actionsBinding;
    public GiftPanel giftPanel;
    /**
     * The constructor gives each action its list position as index and the session container; the
     * pager adapter over this list is built on the first open of the more panel.
     */
    public final List<BaseAction> actions;
    /**
     * Supplies sessionId, sessionType, the hosting activity and the listener that actually sends
     * messages and receives panel events.
     */
    public SessionParams container;

    // 录音显示
    public boolean recording = false;
    /**
     * True while the last move event was outside the record zone; comparing against it lets
     * setCancelTip run only when the finger crosses the boundary.
     */
    public boolean cancelPending = false;
    public AudioRecorder audioRecorder;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; onRecordStart checks it so a
     * recorder start that arrives after release shows no overlay.
     */
    public boolean touchHeld = false;
    /**
     * Cleared by hideKeyboard; the next keyboard show moves the cursor to the end once and sets it
     * back to true.
     */
    public boolean selectionDone = true;
    /**
     * Guards the one-time adapter and page indicator setup in the more-button branch.
     */
    public boolean actionsLoaded = false;
    public boolean inputEnabled = true;
    public UserBean user;
    /**
     * Stays -1 until VipStatusListener sets it from the status callback, or to 0 on error.
     */
    public int vipStatus = -1;
    /**
     * Written by DiamondStoneListener, which clamps negative balances to 0.
     */
    public int diamonds = 0;
    public long timestamp;
    public final View.OnClickListener clickListener;
    /**
     * Created lazily by hideDelayed and reused for every later call.
     */
    public Runnable hideActionsTask;
    /**
     * When run it makes the picker visible; hideActionsLayout removes any pending posting of it.
     */
    public final Runnable hideActionsRunnable;
    /**
     * When run it makes the gift panel root visible; hideGiftPanel removes any pending posting of
     * it.
     */
    public final Runnable hideGiftRunnable;
    /**
     * Posted 200 ms after the more button is tapped; hideActionsView removes it.
     */
    public final Runnable showActionsRunnable;
    /**
     * Posted by showTextInput; hideKeyboard removes it, so a hide within the 200 ms stops the
     * keyboard from opening.
     */
    public final Runnable showKeyboardRunnable;

    /**
     * Requires container.activity to be a P2PMessageActivity, or the cast below throws. It throws
     * NullPointerException if the actions layout lacks either the indicator or the view pager. The
     * listener and runnables are created before the fields are assigned, but they read those
     * fields only when invoked, which happens after construction.
     */
    public ChatFragment(SessionParams container, ChatRoomBinding binding, List<BaseAction> actions) {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all wired views and dispatches by the identity of the
                // clicked view.
                ComposerBinding composer = binding.inputArea.inputBar;
                if (v == composer.voice) {
                    // The voice button returns to typing mode and schedules the keyboard.
                    showTextInput(ChatFragment.this, true);
                } else if (v == composer.hint) {
                    // The raw text is sent, surrounding whitespace included. updateSendButton only
                    // makes hint clickable when the text stripped of whitespace is non-empty and
                    // the editor has focus.
                    String content = composer.input.getText().toString();
                    SessionParams params = ChatFragment.this.container;
                    IMMessage message = MessageBuilder.createTextMessage(params.sessionId, params.sessionType, content);
                    // The input is cleared only when the listener accepts the message; on false
                    // the typed text stays for another attempt.
                    if (ChatFragment.this.container.listener.sendMessage(message)) {
                        resetInput(true);
                    }
                } else if (v == composer.emoji) {
                    // The emoji button switches to hold-to-record mode: the text field and hint
                    // are hidden, send (driven by RecordTouchListener) is shown, all panels close,
                    // and emoji is swapped for voice.
                    composer.input.setVisibility(View.GONE);
                    composer.send.setVisibility(View.VISIBLE);
                    composer.hint.setVisibility(View.GONE);
                    hideKeyboard();
                    hideActionsLayout();
                    hideActionsView();
                    composer.emoji.setVisibility(View.GONE);
                    composer.voice.setVisibility(View.VISIBLE);
                } else if (v == composer.more) {
                    // When the tabs are already showing, the more button acts as a close.
                    if (actionsBinding.tabs != null && actionsBinding.tabs.getVisibility() != View.GONE) {
                        hideActionsView();
                    } else {
                        // On the first open, the adapter's pageCount sizes the indicator,
                        // PageSyncListener keeps it in step with swipes, and page 0 starts
                        // selected.
                        if (!actionsLoaded) {
                            TabPagerBinding pager = actionsBinding;
                            List<BaseAction> actions = ChatFragment.this.actions;
                            ChatListenerImpl listener = new ChatListenerImpl(ChatFragment.this);
                            ActionPagerAdapter adapterImpl =
                                    new ActionPagerAdapter(pager.pager, actions, listener);
                            pager.pager.setAdapter(adapterImpl);
                            LinearLayout layout = pager.root;
                            int count = adapterImpl.pageCount;
                            pager.pager.setOnPageChangeListener(new PageSyncListener(layout, count));
                            ChatHelper.setupPageIndicator(layout, count, 0);
                            actionsLoaded = true;
                        }
                        hideActionsLayout();
                        hideKeyboard();
                        hideGiftPanel();
                        // The show waits 200 ms behind the keyboard hide; any hideActionsView call
                        // in between removes it.
                        handler.postDelayed(showActionsRunnable, 200);
                        ChatFragment.this.container.listener.onInputPanelExpand();
                    }
                } else if (v == binding.giftContainer) {
                    // As wired, giftContainer starts an audio call, closeIcon a video call and
                    // effectContainer toggles the gift panel; both calls go through the diamond
                    // check in startCall.
                    startCall(CallType.AUDIO);
                } else if (v == binding.closeIcon) {
                    startCall(CallType.VIDEO);
                } else if (v == binding.effectContainer) {
                    toggleGiftPanel(ChatFragment.this);
                } else if (v == binding.header.title) {
                    openDiamondRecharge();
                } else if (v == binding.header.action) {
                    // Starts an activity by intent action only; without a matching intent filter,
                    // startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent("com.bridatra.chat.vip");
                    ChatFragment.this.container.activity.startActivity(intent);
                } else if (v == binding.header.icon) {
                    // Notifies the listener first, then hides the whole header.
                    ChatFragment.this.container.listener.clickNoVipBack();
                    ChatFragment.this.binding.header.rootView.setVisibility(View.GONE);
                }
            }
        };
        hideActionsRunnable = new Runnable() {
            @Override
            public void run() {
                ChatFragment.this.binding.inputArea.picker.setVisibility(View.VISIBLE);
            }
        };
        hideGiftRunnable = new Runnable() {
            @Override
            public void run() {
                giftPanel.binding.root.setVisibility(View.VISIBLE);
            }
        };
        showActionsRunnable = new Runnable() {
            @Override
            public void run() {
                actionsBinding.tabs.setVisibility(View.VISIBLE);
            }
        };
        showKeyboardRunnable = new Runnable() {
            @Override
            public void run() {
                EditText editor = ChatFragment.this.binding.inputArea.inputBar.input;
                editor.requestFocus();
                // Moves the cursor to the end only on the first show after hideKeyboard, so taps
                // that place the cursor later are not overridden.
                if (!selectionDone) {
                    editor.setSelection(editor.getText().length());
                    selectionDone = true;
                }
                InputMethodManager imm =
                        (InputMethodManager) ChatFragment.this.container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editor, 0);
                // Fires each time the keyboard is shown, like the other panel openings.
                ChatFragment.this.container.listener.onInputPanelExpand();
            }
        };


        this.container = container;
        this.binding = binding;
        this.actions = actions;

        handler = new Handler(Looper.getMainLooper());
        inputEnabled = true;
        // The user read here is used for the diamond check, for call launch and for the gift
        // panel.
        user = ((P2PMessageActivity) container.activity).user;


        LayoutInflater inflater = LayoutInflater.from(container.activity);
        ViewGroup actionsContainer = binding.inputArea.container;
        // Inflated without attaching so that it can be added explicitly to the input area
        // container on the next line.
        View root = inflater.inflate(R.layout.woo_im_msg_actions_layout, actionsContainer, false);
        actionsContainer.addView(root);
        // bind the actions layout; a missing view fails the same way a generated view binding does
        int viewId = R.id.actions_indicator;
        LinearLayout indicator = (LinearLayout) root.findViewById(viewId);
        if (indicator != null) {
            LinearLayout rootLayout = (LinearLayout) root;
            // viewId is reassigned before each lookup, so the exception message below names
            // whichever view was actually missing.
            viewId = R.id.viewPager;
            ViewPager viewPager = (ViewPager) root.findViewById(viewId);
            if (viewPager != null) {
                actionsBinding = new TabPagerBinding(rootLayout, indicator, rootLayout, viewPager);

                ComposerBinding composer = this.binding.inputArea.inputBar;
                composer.voice.setVisibility(View.GONE);
                composer.emoji.setVisibility(View.VISIBLE);
                // inputEnabled was set to true a few lines above, so the panel is shown on
                // construction.
                if (inputEnabled) {
                    composer.panel.setVisibility(View.VISIBLE);
                } else {
                    composer.panel.setVisibility(View.GONE);
                }

                // Uses toString() as the request tag; VipStatusListener stores the status and
                // rewrites the header subtitle.
                VipStatusCache.VipStatusHolder.INSTANCE.queryVip(toString(), new VipStatusListener(this));

                // FreeChatNumListener also writes the header subtitle, so whichever of this and
                // the VIP callback returns last decides the text shown.
                MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple(
                        "/x3L6n_NEc4iuPsPGQilT1g==/JjIo2urIeTATFLvRu-c8U3ztboDo7vHBoP9yNYIqXxE=", new Object(),
                        FreeChatNumRe.class, new FreeChatNumListener(this));

                // Only the voice, emoji, hint and more buttons get the shared listener; send is
                // driven by its touch listener instead.
                composer.voice.setOnClickListener(clickListener);
                composer.emoji.setOnClickListener(clickListener);
                composer.hint.setOnClickListener(clickListener);
                composer.more.setOnClickListener(clickListener);

                this.binding.giftContainer.setOnClickListener(clickListener);
                this.binding.closeIcon.setOnClickListener(clickListener);
                this.binding.effectContainer.setOnClickListener(clickListener);
                this.binding.header.title.setOnClickListener(clickListener);
                this.binding.header.action.setOnClickListener(clickListener);
                this.binding.header.icon.setOnClickListener(clickListener);

                composer.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                composer.input.setOnTouchListener(new InputTouchListener(this));
                composer.input.setOnFocusChangeListener(new SearchFocusListener(this));
                composer.input.addTextChangedListener(new InputLimitWatcher(this));

                // Send acts as a hold-to-record button: RecordTouchListener starts recording on
                // press and finishes or cancels on release.
                composer.send.setOnTouchListener(new RecordTouchListener(this));

                // setOnClickListener above makes hint clickable, so this call must come after it;
                // updateSendButton disables hint again while the input is empty.
                resetInput(false);

                // Each action's index equals its list position.
                for (int i = 0; i < this.actions.size(); i++) {
                    this.actions.get(i).setIndex(i);
                    this.actions.get(i).setContainer(this.container);
                }

                // hideGiftPanel and toggleGiftPanel use giftPanel, so they must not run before
                // this assignment.
                giftPanel = new GiftPanel(user, this.binding.inputArea.bannerPanel, this.container.listener,
                        this.container.activity, 1);
                // Returning here skips the missing-view exception.
                return;
            }
        }
        // The resource name of whichever ID failed its lookup becomes the exception message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Switches to typing mode. The panels close, the text field, emoji, hint and bar are shown,
     * and send and voice are hidden. The keyboard opens after 200 ms or is hidden at once.
     */
    public static void showTextInput(ChatFragment panel, boolean showKeyboard) {
        panel.hideActionsLayout();
        panel.hideActionsView();
        panel.hideGiftPanel();
        ComposerBinding composer = panel.binding.inputArea.inputBar;
        composer.send.setVisibility(View.GONE);
        composer.input.setVisibility(View.VISIBLE);
        composer.voice.setVisibility(View.GONE);
        composer.emoji.setVisibility(View.VISIBLE);
        composer.hint.setVisibility(View.VISIBLE);
        composer.bar.setVisibility(View.VISIBLE);
        if (showKeyboard) {
            panel.handler.postDelayed(panel.showKeyboardRunnable, 200L);
        } else {
            panel.hideKeyboard();
        }
    }

    /**
     * Computes a copy of the text with every space, newline, tab and carriage return removed and
     * uses it only to decide whether send is enabled; the editor text itself is not changed.
     */
    public final void updateSendButton(EditText editor) {
        ComposerBinding composer = binding.inputArea.inputBar;
        String input = editor.getText().toString();
        if (input != null) {
            StringBuilder stringBuilder = new StringBuilder(input.length());
            stringBuilder.append(input); // 缓存已有内容
            int pFrom = stringBuilder.length();
            // Walks backward so that each deletion shifts only characters already checked. For
            // example, "a b" deletes index 1 and leaves "ab".
            for (int i = pFrom - 1; i >= 0; i--) {
                if (' ' == stringBuilder.charAt(i)
                        || '\n' == stringBuilder.charAt(i)
                        || '\t' == stringBuilder.charAt(i)
                        || '\r' == stringBuilder.charAt(i)
                ) {
                    stringBuilder.deleteCharAt(i);
                }
            }
            input = stringBuilder.toString();
        }
        // Text such as " \n\t" strips to "" and leaves send disabled; "hi " with focus enables it.
        // Without focus, send stays disabled whatever the content.
        if (TextUtils.isEmpty(input) || !editor.hasFocus()) {
            composer.hint.setClickable(false);
            composer.hint.setVisibility(View.VISIBLE);
            composer.hint.setBackgroundResource(R.mipmap.icon_chat_send_no);
            // The more button stays visible in both branches.
            composer.more.setVisibility(View.VISIBLE);
        } else {
            composer.more.setVisibility(View.VISIBLE);
            composer.hint.setVisibility(View.VISIBLE);
            composer.hint.setBackgroundResource(R.mipmap.icon_chat_send);
            composer.hint.setClickable(true);
        }
    }

    /**
     * Returns whether the picker, tabs or banner was visible at call time. The hiding itself runs
     * later through the handler, so the panels are still on screen when this returns.
     */
    public boolean hideAllPanels(boolean animate) {
        boolean visible = (binding.inputArea.picker != null && binding.inputArea.picker.getVisibility() == View.VISIBLE)
                || (actionsBinding.tabs != null && actionsBinding.tabs.getVisibility() == View.VISIBLE)
                || (binding.inputArea.bannerPanel.root.getVisibility() == View.VISIBLE);
        hideDelayed(animate);
        return visible;
    }

    public void openDiamondRecharge() {
        Intent intent = new Intent("com.bridatra.chat.diamondrecharge");
        container.activity.startActivity(intent);
    }

    public final void hideActionsView() {
        handler.removeCallbacks(showActionsRunnable);
        if (actionsBinding.tabs != null) {
            actionsBinding.tabs.setVisibility(View.GONE);
        }
    }

    /**
     * With animate true the hide is posted with no delay; otherwise it waits ViewConfiguration's
     * double-tap timeout. Either way it runs on a later main-loop pass.
     */
    public void hideDelayed(boolean animate) {
        if (hideActionsTask == null) {
            hideActionsTask = new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                    hideActionsView();
                    hideActionsLayout();
                    hideGiftPanel();
                }
            };
        }
        long delayMs = 0;
        if (!animate) {
            delayMs = ViewConfiguration.getDoubleTapTimeout();
        }
        handler.postDelayed(hideActionsTask, delayMs);
    }

    /**
     * Unlike showTextInput, this leaves hint, bar, panels and keyboard alone and shows voice
     * rather than emoji; toggleGiftPanel uses it before showing the gift panel.
     */
    public final void showTextMode() {
        ComposerBinding composer = binding.inputArea.inputBar;
        composer.send.setVisibility(View.GONE);
        composer.input.setVisibility(View.VISIBLE);
        composer.voice.setVisibility(View.VISIBLE);
        composer.emoji.setVisibility(View.GONE);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds. Left of x, right of x plus
     * width, or more than 40 px above the top count as outside; anything below the view counts as
     * inside. For a view at (100, 1000) with width 200, rawY 950 is outside and rawY 970 is
     * inside.
     */
    public static boolean isTouchOutside(View topContainer, MotionEvent event) {
        int location[] = new int[2];
        topContainer.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (event.getRawX() < x || event.getRawX() > x + topContainer.getWidth() ||
                event.getRawY() < y - 40) {
            return true;
        }
        return false;
    }

    /**
     * Visibility is read from banner.root, while the delayed show targets
     * giftPanel.binding.root.
     */
    public static void toggleGiftPanel(ChatFragment panel) {
        BannerBinding banner = panel.binding.inputArea.bannerPanel;
        // The check reads bannerPanel directly: a visible banner is hidden; otherwise the keyboard
        // and actions close, the composer enters text mode and the panel is shown after 200 ms.
        if (banner != null && banner.root.getVisibility() != View.GONE) {
            panel.hideGiftPanel();
        } else {
            panel.hideKeyboard();
            panel.hideActionsView();
            panel.showTextMode();
            panel.handler.postDelayed(panel.hideGiftRunnable, 200L);
            panel.container.listener.onInputPanelExpand();
        }
    }

    public final void hideActionsLayout() {
        // Removing the pending show first stops a queued hideActionsRunnable from reopening the
        // picker right after it is hidden.
        handler.removeCallbacks(hideActionsRunnable);
        if (binding.inputArea.picker != null) {
            binding.inputArea.picker.setVisibility(View.GONE);
        }
    }

    public final void hideGiftPanel() {
        handler.removeCallbacks(hideGiftRunnable);
        // Cancels a queued show before hiding, for the same reason as hideActionsLayout.
        giftPanel.hideBanner();
    }

    /**
     * When the gate is enabled, returns without any request; otherwise it asks the server whether
     * the balance covers the call.
     */
    public void startCall(CallType type) {
        if (ToggleGate.ToggleGateHolder.instance.isEnabled()) return;
        DiamondEnoughReq checkDiamond = new DiamondEnoughReq();
        // VIDEO maps to "videoChat", and every other type to "voiceChat".
        checkDiamond.type = type == CallType.VIDEO ? "videoChat" : "voiceChat";
        checkDiamond.stringId = user.userStringId;
        // Uses the same toString() tag as the VIP query. A failed request or an insufficient
        // balance opens the recharge screen; only a response with enough set launches the call.
        ApiClient.ApiClientHolder.instance.checkDiamondEnough(this.toString(), checkDiamond, null, new ApiClient.DiamondCallback() {
            @Override
            public void onDiamondFail(Object tag) {
                openDiamondRecharge();
            }

            @Override
            public void onDiamondSuccess(Object tag, DiamondEnoughRe response) {
                if (response.enough) {
                    CallLauncher.startCall(container.activity, type, user);
                } else {
                    openDiamondRecharge();
                }
            }
        });
    }

    public final void hideKeyboard() {
        // Makes the next keyboard show move the cursor to the end.
        selectionDone = false;
        // Drops a keyboard show still waiting in its 200 ms delay.
        handler.removeCallbacks(showKeyboardRunnable);
        ((InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(binding.inputArea.inputBar.input.getWindowToken(), 0);

        // Losing focus also makes updateSendButton treat the editor as not sendable.
        binding.inputArea.inputBar.input.clearFocus();
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // Marks the recording as active; onRecordFail and RecordTouchListener's move handling read
        // this flag.
        recording = true;
        // If the finger was lifted before the recorder reported its start, the overlay and timer
        // are not shown.
        if (!touchHeld) {
            return;
        }
        binding.inputArea.inputBar.send.setText(R.string.record_audio_end);
        binding.inputArea.inputBar.send.setBackgroundResource(R.drawable.bg_chat_voice_pressed);
        setCancelTip(false);
        binding.topContainer.setVisibility(View.VISIBLE);
        // Rebasing to now makes the chronometer count from zero for this clip.
        binding.timer.setBase(SystemClock.elapsedRealtime());
        binding.timer.start();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // The recorder passes the clip length it measured, and the message is sent through the
        // same listener as text messages.
        IMMessage message = MessageBuilder.createAudioMessage(container.sessionId, container.sessionType, audioFile, audioLength);
        container.listener.sendMessage(message);
    }

    public final void finishRecord(boolean cancel) {
        recording = false;
        // setFlags with value 0 and the KEEP_SCREEN_ON mask clears the flag that
        // RecordTouchListener set on press.
        container.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // cancel is true when the release was outside the zone tested by isTouchOutside.
        audioRecorder.completeRecord(cancel);
        binding.inputArea.inputBar.send.setText(R.string.record_audio);
        binding.inputArea.inputBar.send.setBackgroundResource(R.drawable.bg_chat_voice_press);
        resetRecordTimer();
    }

    @Override
    public void onRecordFail() {
        // Shows the error only while a recording is marked active; a failure after finishRecord
        // has run is silent.
        if (recording) {
            ToastUtil.show(R.string.recording_error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        // The overlay and timer are reset before the dialog appears.
        resetRecordTimer();
        BasePopup dialog = new BasePopup(container.activity);
        String tip = container.activity.getString(R.string.recording_max_time);
        dialog.contentView.setText(tip);
        String cancel = container.activity.getString(R.string.cancel);
        dialog.cancelView.setText(cancel);
        String ok = container.activity.getString(R.string.switch_confirm);
        dialog.confirmView.setText(ok);
        dialog.listener = new BasePopup.DialogListener() {
            @Override
            public void onCancel(PopupWindow window) {
                window.dismiss();
            }

            @Override
            public void onConfirm(PopupWindow window) {
                window.dismiss();
                // Only on confirm is the recording ended through the recorder, with true and the
                // reported maxTime; cancel just dismisses.
                audioRecorder.handleEndRecord(true, maxTime);
            }
        };
        dialog.show();
    }

    public final void resetRecordTimer() {
        binding.topContainer.setVisibility(View.GONE);
        binding.timer.stop();
        // Rebasing after the stop leaves the chronometer reading zero for the next recording.
        binding.timer.setBase(SystemClock.elapsedRealtime());
    }

    public final void setCancelTip(boolean cancelTip) {
        // true shows the release-to-cancel text with the cancel background; false restores the
        // normal text.
        if (cancelTip) {
            binding.status.setText(R.string.recording_cancel_tip);
            binding.bottomBar.setBackgroundResource(R.drawable.woo_im_cancel_record);
        } else {
            binding.status.setText(R.string.recording_cancel);

            // Resource 0 removes the background.
            binding.bottomBar.setBackgroundResource(0);
        }
    }

    /**
     * With isReset false, only the send button state is refreshed and the text is kept.
     */
    public final void resetInput(boolean isReset) {
        EditText editor = binding.inputArea.inputBar.input;
        if (isReset) {
            editor.setText("");
        }
        updateSendButton(editor);
    }

    @Override
    public void onRecordCancel() {
    }

}
