/*
 * Runs a one-to-one voice call from dialing or ringing through to hang-up. onCreate uses the
 * intent to tell an outgoing call (a UserModel peer) from an incoming one (the invite ids) and
 * asks for the microphone. It then either dials with callOut or rings and waits for
 * checkAndAccept, which asks the server before answering. The call manager's listener drives the
 * screen: onUserEnter switches to the in-call controls and starts the timer and the per-minute
 * charge, while reject, busy, timeout, cancel and leave events all go through end. Every exit
 * stops charging and sound, and onDestroy undoes what onCreate registered.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.nertcvideocall.utils.MyCallCustomInfo;
import com.lannelio.woochat.g2.ui.model.ProfileManager;
import com.lannelio.woochat.g2.ui.model.UserModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.ConsumeDiamondReq;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.chat.util.ChatHelper;
import app.core.chat.R;
import app.media.ApiClient;
import app.media.UserCache;
import app.ui.base.BaseActivity;
import call.signalling.CallEventListener;
import call.signalling.CallJoinListener;
import call.signalling.VideoCallManager;
import http.request.MatchRequester;
import invent.gate.ToggleGate;
import shared.app.base.util.ToastUtil;

/**
 * One-to-one voice call screen, outgoing or incoming, on the same call engine as the video call.
 * While the peer is in the call the price is charged every minute.
 */
public class NERTCAudioCallActivity extends BaseActivity {
    /**
     * Intent key for the serialized UserModel of the person being called.
     */
    public static final String CALL_OUT_USER = "call_out_user";

    /**
     * Main-looper handler; finish and charge-failure hang-ups are posted to it, and onDestroy
     * drops anything still queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VideoCallManager nertcVideoCall;
    public UserModel callOutUser;
    public boolean callReceived;
    public String inventRequestId;
    public String inventChannelId;
    public String inventFromAccountId;
    /**
     * Built from the invite ids once the microphone is granted on an incoming call; until then it
     * is null, which reject treats as nothing to answer.
     */
    public InviteParamBuilder invitedParam;
    public boolean isMute;
    /**
     * Single-thread scheduler for the per-minute charge; replaced on each onUserEnter and shut
     * down by stopConsume.
     */
    public ScheduledThreadPoolExecutor scheduled;

    public ImageView avatarImage;
    public TextView nicknameText;
    public TextView statusText;
    public Chronometer recordTimer;
    public View cancelLayout;
    public View receiveLayout;
    public View hangupLayout;
    public ImageView muteButton;

    /**
     * Entry point for outgoing calls; invent_call_received false sends onCreate down the dialing
     * path.
     */
    public static void startCallOther(Activity activity, UserModel target) {
        Intent intent = new Intent(activity, NERTCAudioCallActivity.class);
        intent.putExtra(CALL_OUT_USER, target);
        intent.putExtra("invent_call_received", false);
        activity.startActivity(intent);
    }

    public final CallEventListener delegate = new CallEventListener() {
        @Override
        public void onUserEnter(long uid, String accId) {
            // The peer has joined: the dial or answer controls give way to hang-up, and the status
            // text is replaced by a timer counting from now.
            cancelLayout.setVisibility(View.GONE);
            receiveLayout.setVisibility(View.GONE);
            hangupLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            recordTimer.setVisibility(View.VISIBLE);
            recordTimer.setBase(SystemClock.elapsedRealtime());
            recordTimer.start();
            // Stops the dialing or ringing sound.
            AVChatSoundPlayer.instance().stop();
            NERTCVideoCallImpl impl = (NERTCVideoCallImpl) nertcVideoCall;
            if (impl.nertc != null) {
                impl.nertc.enableLocalAudio(true);
            }
            // Any earlier schedule is shut down first, so a repeated enter event does not charge
            // twice a minute.
            stopConsume();
            scheduled = new ScheduledThreadPoolExecutor(1);
            // With an initial delay of 0, the first minute is charged at once, then again every
            // 60000 ms; consume runs on the scheduler thread.
            scheduled.scheduleAtFixedRate(() -> consume(accId), 0, 60 * 1000, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onRejectByUserId(String userId) {
            end(R.string.avchat_has_reject, AVChatSoundPlayer.RingerTypeEnum.PEER_REJECT);
        }

        @Override
        public void onUserBusy(String userId) {
            end(R.string.other_busy, AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);
        }

        @Override
        public void timeOut() {
            // The receiving side and the dialing side get different messages for the unanswered
            // call, with the same tone.
            end(callReceived ? R.string.avchat_no_pick_up : R.string.call_timeout, AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE);
        }

        @Override
        public void onCancelByUserId(String userId) {
            end(R.string.avchat_call_finish, null);
        }

        @Override
        public void onCallEnd(String userId) {
            end(R.string.other_hung_up, null);
        }

        @Override
        public void onUserLeave(String userId) {
            end(R.string.other_hung_up, null);
        }

        @Override
        public void onUserDisconnect(String userId) {
            end(R.string.other_hung_up, null);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // The error is shown and the screen closes without a hangup request; onDestroy still
            // stops the charge and the sound.
            ToastUtil.showText(errorMessage + " errorCode:" + errorCode, Toast.LENGTH_LONG);
            finish();
        }

        @Override
        public void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats) {
        }

        @Override
        public void onCameraAvailable(long uid, boolean available) {
        }

        @Override
        public void onAudioAvailable(long uid, boolean available) {
        }

        @Override
        public void onGetChannelId(long channelId) {
        }

        @Override
        public void onGetIMChannelId(String channelId) {
        }

        @Override
        public void onUserAccept(String userId) {
        }

        @Override
        public void onInvited(InvitedEvent invitedEvent) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets an incoming call wake the display and appear over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.audio_call_layout);
        avatarImage = findViewById(R.id.iv_call_user);
        nicknameText = findViewById(R.id.tv_call_user);
        statusText = findViewById(R.id.tv_call_comment);
        recordTimer = findViewById(R.id.c_record_nertc);
        cancelLayout = findViewById(R.id.lly_cancel);
        receiveLayout = findViewById(R.id.lly_invited_operation);
        hangupLayout = findViewById(R.id.lly_dialog_operation);
        muteButton = findViewById(R.id.iv_audio_control);
        // Once the call screen is open, the incoming-call notification for it is removed.
        CallServiceInstance.Holder.INSTANCE.stopCallService();
        // Turned on for the lifetime of this screen; onDestroy turns it off.
        ToggleGate.ToggleGateHolder.instance.enabled = true;

        callOutUser = (UserModel) getIntent().getSerializableExtra(CALL_OUT_USER);
        // A missing extra defaults to false, which means an outgoing call.
        callReceived = getIntent().getBooleanExtra("invent_call_received", false);
        inventRequestId = getIntent().getStringExtra("invent_requestId");
        inventChannelId = getIntent().getStringExtra("invent_channelId");
        inventFromAccountId = getIntent().getStringExtra("invent_fromAccountId");

        nertcVideoCall = VideoCallManager.getInstance();
        nertcVideoCall.addListener(delegate);
        // Both registrations are undone in onDestroy, so neither keeps calling a finished screen.
        EventBus.getDefault().register(this);

        findViewById(R.id.iv_cancel).setOnClickListener(v -> hangup());
        findViewById(R.id.iv_hangup).setOnClickListener(v -> hangup());
        findViewById(R.id.iv_reject).setOnClickListener(v -> reject());
        findViewById(R.id.iv_accept).setOnClickListener(v -> checkAndAccept());
        muteButton.setOnClickListener(v -> {
            isMute = !isMute;
            NERtcEx.getInstance().muteLocalAudioStream(isMute);
            muteButton.setImageResource(isMute ? R.drawable.icon_chat_voice_off : R.drawable.icon_chat_voice_on);
        });

        List<String> accounts = new ArrayList<>();
        // Outgoing calls show the known peer at once; incoming calls show the accept and reject
        // controls. If neither case holds, no layout is chosen and the lookup below gets an empty
        // list.
        if (!callReceived && callOutUser != null) {
            nicknameText.setText(callOutUser.nickname);
            ChatHelper.loadPlainImageFromView(avatarImage, callOutUser.avatar, avatarImage);
            cancelLayout.setVisibility(View.VISIBLE);
            receiveLayout.setVisibility(View.GONE);
            accounts.add(callOutUser.imAccid);
        } else if (!TextUtils.isEmpty(inventFromAccountId)) {
            cancelLayout.setVisibility(View.GONE);
            receiveLayout.setVisibility(View.VISIBLE);
            accounts.add(inventFromAccountId);
        }
        // The callback is keyed by this activity's toString(), the same key onDestroy clears.
        UserCache.UserCacheHolder.instance.requestUsers(toString(), accounts, new UserCache.UserCallback() {
            @Override
            public void onGetUserBeans(List<UserBean> result) {
                // The first user returned overwrites the name and avatar shown from the intent.
                if (result != null && !result.isEmpty()) {
                    nicknameText.setText(result.get(0).nickname);
                    ChatHelper.loadPlainImageFromView(avatarImage, result.get(0).icon, avatarImage);
                }
            }

            @Override
            public void onGetFailed() {
            }
        });

        // Dialing or ringing starts only after the microphone is granted; a refusal hangs up at
        // once.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (!granted) {
                hangup();
            } else if (callReceived) {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
                invitedParam = new InviteParamBuilder(inventChannelId, inventFromAccountId, inventRequestId);
            } else {
                callOut();
            }
        });
    }

    public void callOut() {
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
        String selfUserId = ProfileManager.getInstance().getUserModel().imAccid;
        // The custom info marks this call as not a match call.
        nertcVideoCall.joinChannel(callOutUser.imAccid, selfUserId, ChannelType.AUDIO, new MyCallCustomInfo(false), new CallJoinListener() {
            @Override
            public void onJoinChannel(ChannelFullInfo info) {
                // Stores this user's RTC uid from the joined channel's member list.
                resetUid(info, selfUserId);
            }

            @Override
            public void onJoinFail(String what, int code) {
                ChatHelper.reportError("NERTCAudioCallActivity", "NERTCCallOut", 5004, code + what);
                // Every failure is reported, but code 10201 leaves the screen open; any other code
                // leaves the channel and finishes.
                if (code != 10201) {
                    finishOnFailed();
                }
            }
        });
    }

    /**
     * The server decides whether this user may take the call (enough diamonds); otherwise the
     * call ends and the recharge screen opens.
     */
    public void checkAndAccept() {
        loadingShow();
        // The request names the caller and the voiceChat type; the loading view stays up until
        // either callback runs.
        ApiClient.getInstance().checkAllowCall(toString(), new AllowCallReq(inventFromAccountId, "voiceChat"), new ApiClient.AllowCallCallback() {
            @Override
            public void onSuccess(AllowCallRe allowCallRe) {
                loadingHide();
                AVChatSoundPlayer.instance().stop();
                // A refusal and a failed check both hang up and open the recharge screen through
                // an intent action.
                if (allowCallRe.allowCall) {
                    accept();
                } else {
                    hangup();
                    startActivity(new Intent("com.bridatra.chat.diamondrecharge"));
                }
            }

            @Override
            public void onFail(int statusCode, Throwable throwable) {
                loadingHide();
                AVChatSoundPlayer.instance().stop();
                hangup();
                startActivity(new Intent("com.bridatra.chat.diamondrecharge"));
            }
        });
    }

    public void accept() {
        String selfUserId = ProfileManager.getInstance().getUserModel().imAccid;
        nertcVideoCall.accept(invitedParam, selfUserId, new CallJoinListener() {
            @Override
            public void onJoinChannel(ChannelFullInfo info) {
                resetUid(info, selfUserId);
            }

            @Override
            public void onJoinFail(String what, int code) {
                ChatHelper.reportError("NERTCAudioCallActivity", "NERTCAcceptFailed", 5009, code + what);
                finishOnFailed();
            }
        });
    }

    public void reject() {
        AVChatSoundPlayer.instance().stop();
        // No invite params means the permission callback never built them, so the screen just
        // closes.
        if (invitedParam == null) {
            finish();
            return;
        }
        ((NERTCVideoCallImpl) nertcVideoCall).rejectCall(invitedParam, true, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                finish();
            }

            @Override
            public void onFailed(int code) {
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                finish();
            }
        });
    }

    public void hangup() {
        // Charging stops before the hangup request, so no charge fires while the request is in
        // flight.
        stopConsume();
        AVChatSoundPlayer.instance().stop();
        // Success, failure and exception all finish the screen.
        nertcVideoCall.hangup(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                finish();
            }

            @Override
            public void onFailed(int code) {
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                finish();
            }
        });
    }

    public void finishOnFailed() {
        // Leaves the channel without waiting for a result.
        nertcVideoCall.leave(null);
        finish();
    }

    public void resetUid(ChannelFullInfo info, String selfUserId) {
        if (info != null) {
            // Finds this user's member entry by account id and stores its uid in the shared
            // profile model, which ProfileManager.isCurrentUser(long) compares against.
            for (MemberInfo member : info.getMembers()) {
                if (TextUtils.equals(member.getAccountId(), selfUserId)) {
                    ProfileManager.getInstance().getUserModel().g2Uid = member.getUid();
                    break;
                }
            }
        }
    }

    public void end(int toastRes, AVChatSoundPlayer.RingerTypeEnum sound) {
        // Listener events can still arrive after destruction; returning early avoids toasts and
        // sounds from a screen that is gone.
        if (isDestroyed()) {
            return;
        }
        stopConsume();
        ToastUtil.show(toastRes, Toast.LENGTH_LONG);
        // With a sound, the end tone replaces the ringing; without one, the ringing is simply
        // stopped.
        if (sound != null) {
            AVChatSoundPlayer.instance().play(sound);
        } else {
            AVChatSoundPlayer.instance().stop();
        }
        // Posting finish runs it on the main thread after the current callback returns.
        handler.post(this::finish);
    }

    /**
     * Sends one minute's charge, naming the peer, the voiceChat type and the IM channel id; any
     * failure hangs up.
     */
    public void consume(String targetImId) {
        ConsumeDiamondReq req = new ConsumeDiamondReq();
        req.type = "voiceChat";
        req.targetImId = targetImId;
        req.channelId = ((NERTCVideoCallImpl) nertcVideoCall).imChannelId;
        req.match = false;
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==", req, Object.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onFailure(String tag, int errorCode, Throwable t) {
                // Code 9 shows the not-enough-diamonds message and 35 the expired message; any
                // other code hangs up silently.
                if (errorCode == 9) {
                    ToastUtil.show(R.string.diamond_is_not_enough, Toast.LENGTH_SHORT);
                } else if (errorCode == 35) {
                    ToastUtil.show(R.string.vip_expired, Toast.LENGTH_SHORT);
                }
                // Posted to the main handler because hangup ends with finishing the activity.
                handler.post(() -> hangup());
            }
        });
    }

    public void stopConsume() {
        if (scheduled != null) {
            // shutdownNow cancels the repeating task; setting the field to null makes later calls
            // do nothing and lets the next onUserEnter start a new schedule.
            scheduled.shutdownNow();
            scheduled = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangupEvent event) {
        hangup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangUpNertcEvent event) {
        // Only a hang-up for this call's channel counts; an outgoing call has a null
        // inventChannelId and ignores these events.
        if (inventChannelId != null && inventChannelId.equalsIgnoreCase(event.chatId)) {
            hangup();
        }
    }

    @Override
    public void onBackPressed() {
        // Back on an unanswered incoming call rejects it; in a call, or while dialing, it hangs
        // up.
        if (callReceived && hangupLayout.getVisibility() != View.VISIBLE) {
            reject();
        } else {
            hangup();
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup runs however the screen ends, including onError's direct finish.
        stopConsume();
        AVChatSoundPlayer.instance().stop();
        nertcVideoCall.removeListener(delegate);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        CallServiceInstance.Holder.INSTANCE.stopCallService();
        // Resets the flag that onCreate set.
        ToggleGate.ToggleGateHolder.instance.enabled = false;
        // Clears callbacks registered under the same toString() key used in onCreate and
        // checkAndAccept.
        UserCache.UserCacheHolder.instance.clearCallbacks(toString());
        ApiClient.ApiClientHolder.instance.clearCallbacks(toString());
        super.onDestroy();
    }
}
