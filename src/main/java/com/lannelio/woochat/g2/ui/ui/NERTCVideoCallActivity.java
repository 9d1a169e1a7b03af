/*
 * Runs one video call screen for three flows: an outgoing call, an incoming invite, and a timed
 * match call that asks for the next matched user when it is missed. onCreate binds the layout and
 * reads the intent extras. initData then registers the call listener and requests camera and audio
 * permissions; once they are granted, MyConsumer starts callOUt or callIn. Call events drive the
 * UI, and onUserEnter marks the call connected, shows video and starts a charge request every
 * minute that hangs up when it fails. finish is overridden to close the floating window and remove
 * the task, and onDestroy releases views, listeners and timers and may open the rating screen.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woochat.g2.nertcvideocall.model.impl.NERTCVideoCallImpl;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.nertcvideocall.utils.MyCallCustomInfo;
import com.lannelio.woochat.g2.ui.ChattingFloatView;
import com.lannelio.woochat.g2.ui.model.ProfileManager;
import com.lannelio.woochat.g2.ui.model.UserModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.request.ConsumeDiamondReq;
import com.lannelio.woodata.entities.request.FollowReq;
import com.lannelio.woodata.entities.request.GetRateListReq;
import com.lannelio.woodata.entities.request.UpdateChannelIdReq;
import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.entities.response.DelFreeChatNumberRe;
import com.lannelio.woodata.event.FollowEvent;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.views.CircleProgressView;
import com.lannelio.wooui.views.MyGifView;

import io.reactivex.functions.Consumer;

import app.core.chat.R;
import app.call.CallManager;
import app.call.CallRateRepository;
import app.call.MatchResponseListener;
import app.ui.binding2.BannerBinding;
import app.ui.binding2.CallActivityBinding;
import call.signalling.CallEventListener;
import call.signalling.CallJoinListener;
import call.signalling.VideoCallManager;
import invent.gate.ToggleGate;
import app.chat.audio.util.DpUtil;
import app.chat.session.ChatPanelCallback;
import shared.app.base.util.AppLogger;
import shared.app.base.util.ToastUtil;
import http.request.MatchRequester;
import app.ui.base.BaseActivity;
import app.media.ApiClient;
import app.media.VipStatusCache;
import app.media.UserCache;
import app.chat.util.ChatHelper;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NERTCVideoCallActivity extends BaseActivity {

  /**
   * Also the first delay of the charge schedule and of the match countdown timer, so changing it
   * delays the first charge and the first tick as well as every posted finish.
   */
  public static final int DELAY_TIME = 0;//延迟挂断时间
  /**
   * Intent extra key read by initIntent; only startMatchCall sets it, to true.
   */
  public static final String IS_MATCH_CALL = "isMatchCall";
  /**
   * Guards showRecordView so the chronometer base is set once, even if onUserEnter fires again.
   */
  public boolean isStartRecordTime;
  /**
   * Shared manager from VideoCallManager.getInstance; several methods cast it to
   * NERTCVideoCallImpl, so it must be that implementation.
   */
  public VideoCallManager nertcVideoCall;
  /**
   * Runs ConsumeStoneTask while connected; onUserEnter replaces it and stopConsume shuts it down
   * and sets it to null.
   */
  public ScheduledThreadPoolExecutor scheduled;
  /**
   * Latches true the first time the window gains focus; until then onPause neither hangs up
   * strategy calls nor moves the call to the background.
   */
  public boolean isShowPage = false;
  public boolean isMute;
  public boolean isCamOff;
  /**
   * Set when onSmallClick opens the overlay permission screen; toBack then shows the in-app float
   * view once and clears it.
   */
  public boolean isQuest;
  /**
   * Starts true, so onDestroy opens no rating screen unless hasRateUser reports false for the
   * peer.
   */
  public boolean isRate = true;
  /**
   * Copied from HangupEvent; when true, onDestroy skips the rating screen.
   */
  public boolean isExitLogin;

  /**
   * One-second countdown for a match call; startMatchCallTime creates a new one each time, and
   * stopMatchCallTime and onDestroy cancel it.
   */
  public Timer matchTimer;


  public CallActivityBinding binding;

  /**
   * The three invite extras of an incoming call: initData shows the answer layout only when all
   * three are non-empty, and callIn builds invitedParam from them.
   */
  public String inventRequestId;
  public String inventChannelId;
  public String inventFromAccountId;
  /**
   * Set in onUserEnter; onUserLeave and onUserDisconnect compare against peerAccid, and network
   * quality reports are filtered by peerUid.
   */
  public String peerAccid;
  public long peerUid;
  public static final String CALL_OUT_USER = "call_out_user";
  /**
   * Callee of an outgoing call, read from the CALL_OUT_USER extra; null for an incoming call.
   */
  public UserModel callOutUser;
  /**
   * First user that UserCache returns for the peer; followUser needs it, and the gift button stays
   * hidden until it is set.
   */
  public UserBean userBean;
  /**
   * Built in callIn; AllowCallListener passes it to accept, and reject uses it to decline.
   */
  public InviteParamBuilder invitedParam;
  public MyCallCustomInfo myCallCustomInfo;
  /**
   * -1 means no remote video yet; onResume and the floating window bind the remote view only once
   * this holds a uid.
   */
  public long remoteUid = -1;//用于小窗口设置远端view
  public NERtcVideoView smallRemoteVideoView;
  /**
   * From the strategy extra; for such calls the reject button only finishes, without signalling,
   * and onPause hangs up.
   */
  public boolean isStrategyMsg = false;
  /**
   * Set by finish so that onPause does not move a closing call into the floating window.
   */
  public boolean isUserHangup = false;
  public AnimatorSet radarAnimation1;
  public AnimatorSet radarAnimation2;
  public AnimatorSet radarAnimation3;
  /**
   * True for an incoming call; it picks callIn or callOUt and decides which side reacts to cancel,
   * reject, busy and timeout events.
   */
  public boolean callReceived;
  public boolean isMatchCall;
  public MessageSendUtils messageSendUtils;
  /**
   * Set when the peer enters; it gates the gift button, hides the waiting layout in the profile
   * callback and lets onDestroy clear match state.
   */
  public boolean isConnectedCall = false;
  /**
   * The two channel ids arrive through separate callbacks in either order; updateChannelId posts
   * them only when both are non-empty.
   */
  public String callIMChannelId;
  public String callChannelId;
  public static final String LOG_TAG = NERTCVideoCallActivity.class.getSimpleName();
  public final String REPORT_TAG = NERTCVideoCallActivity.class.getSimpleName();
  /**
   * Peer account from onUserEnter; the rating screen in onDestroy needs it to be non-empty, so a
   * call that never connected opens none.
   */
  public String otherId;
  /**
   * Permission result handler; it holds this activity weakly and onDestroy clears it.
   */
  public MyConsumer myConsumer;

  /**
   * 状态回调处理
   */
  public final CallEventListener nertcCallingDelegate = new CallEventListener() {
    // Called when the call times out (initData sets the manager's timeOut to 30000); callee and
    // caller get different toasts, then the no-response tone plays until the posted finish runs.
    @Override
    public void timeOut() {
      CallManager.Holder.instance.postFinishCalling();
      if (callReceived) {
        ToastUtil.show(R.string.avchat_no_pick_up, Toast.LENGTH_LONG);
      } else {
        ToastUtil.show(R.string.call_timeout, Toast.LENGTH_LONG);
      }
      AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE);
      // With DELAY_TIME at 0, the stop and finish run on the next main-loop turn, so the tone is
      // cut almost at once.
      handler.postDelayed(() -> {
        AVChatSoundPlayer.instance().stop();
        finish();
      }, DELAY_TIME);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
      ChatHelper.reportError(REPORT_TAG, "NERTCCallingDelegate", 5002, errorCode + errorMessage);
      ToastUtil.showText(errorMessage + " errorCode:" + errorCode, Toast.LENGTH_LONG);
      finish();
    }

    @Override
    public void onUserEnter(long uid, String accId) {
      // Set before any UI work so that setGiftBtnIsShow below, and a user-info response that
      // arrives later, both see the call as connected.
      isConnectedCall = true;
      binding.waitingLayout.setVisibility(View.GONE);
      binding.matchCallLayout.setVisibility(View.GONE);
      showRecordView();
      otherId = accId;
      ChatHelper.reportError(REPORT_TAG, "NERTCCallingDelegateOnUserEnter", 5013, "accId:" + accId);
      loadingHide();

      // Replaces any earlier executor, so a repeated onUserEnter never runs two charge schedules
      // at once.
      if (scheduled != null) {
        scheduled.shutdownNow();
        scheduled = null;
      }
      // Fixed-rate schedule starting after DELAY_TIME: at 0 the first charge is sent at once, then
      // every 60000 ms (1 * 60 * 1000).
      scheduled = new ScheduledThreadPoolExecutor(2);
      //每1分钟检查一次消费
      scheduled.scheduleAtFixedRate(new ConsumeStoneTask(accId), DELAY_TIME, 1 * 60 * 1000, TimeUnit.MILLISECONDS);
      binding.cancelLayout.setVisibility(View.GONE);
      binding.hangupLayout.setVisibility(View.VISIBLE);
      binding.receiveLayout.setVisibility(View.GONE);
      setupLocalVideo();
      AVChatSoundPlayer.instance().stop();

      // Fetches whether this peer is already rated, so that onDestroy can decide on the rating
      // screen.
      hasRateUser(otherId);
      peerAccid = accId;
      peerUid = uid;

      setGiftBtnIsShow();
      Log.i(LOG_TAG, String.format("onUserEnter uid:%d, accId:%s", uid, accId));
    }

    @Override
    public void onCallEnd(String accId) {
      onCallEnd(accId, R.string.other_hung_up);
    }

    @Override
    public void onAudioAvailable(long uid, boolean audioAvailable) {

    }

    @Override
    public void onCameraAvailable(long uid, boolean cameraAvailable) {
      // Only remote users drive the remote view; turning the camera off hides the view but leaves
      // remoteVideoLayer visible.
      if (!ProfileManager.getInstance().isCurrentUser(uid)) {
        if (cameraAvailable) {
          binding.remoteVideoView.setVisibility(View.VISIBLE);
          binding.remoteVideoLayer.setVisibility(View.VISIBLE);
          setupRemoteVideo(uid);
        } else {
          binding.remoteVideoView.setVisibility(View.GONE);
        }
      }
    }

    @Override
    public void onCancelByUserId(String userId) {
      // Listener callbacks can arrive after the screen is destroyed; they are then ignored.
      if (isDestroyed()) {
        return;
      }
      // Only the callee reacts when the caller cancels; on the caller's side the event does
      // nothing.
      if (callReceived) {
        ToastUtil.show(R.string.avchat_call_finish, Toast.LENGTH_LONG);
        handler.postDelayed(()->finish(),DELAY_TIME);
        AVChatSoundPlayer.instance().stop();
      }
    }

    @Override
    public void onRejectByUserId(String userId) {
      if (isDestroyed()) {
        return;
      }

      // A rejection matters only to the caller. A match call stops its countdown and plays the
      // miss animation, which then asks for the next match; a normal call shows a toast and
      // finishes.
      if (!callReceived) {
        if (isMatchCall) {
          stopMatchCallTime();
          // missMatch touches views, so it is posted to the main looper.
          handler.post(()->missMatch());
        } else {
          ToastUtil.show(R.string.avchat_has_reject, Toast.LENGTH_LONG);
          handler.postDelayed(()->finish(),DELAY_TIME);
        }
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_REJECT);
      }
    }

    @Override
    public void onInvited(InvitedEvent invitedInfo) {
    }

    @Override
    public void onUserAccept(String userId) {
      // Posts CallManager's finish notices as soon as the peer accepts, then shows loading on the
      // main thread; onUserEnter hides it again.
      CallManager.Holder.instance.postFinishMatchCall();
      CallManager.Holder.instance.postFinishCalling();
      handler.post(new Runnable() {
        @Override
        public void run() {
          loadingShow();
          if (isMatchCall) {
            stopMatchCallTime();
          }
        }
      });
    }

    @Override
    public void onUserDisconnect(String userId) {
      Log.i(LOG_TAG, "onUserDisconnect:" + userId);
      // Only the current peer's disconnect ends the call, but for a match call the CallManager
      // notices are posted whichever user disconnected.
      if (TextUtils.equals(userId, peerAccid)) {
        onCallEnd(userId, R.string.other_hung_up);
      }
      if(isMatchCall){
        CallManager.Holder.instance.postFinishMatchCall();
        CallManager.Holder.instance.postFinishCalling();
      }
    }

    @Override
    public void onUserBusy(String userId) {
      if (isDestroyed()) {
        return;
      }
      // Same handling as a rejection: only the caller reacts, and a match call moves on to the
      // miss animation instead of finishing.
      if (!callReceived) {
        if (isMatchCall) {
          stopMatchCallTime();
          handler.post(()->missMatch());
        } else {
          ToastUtil.show(R.string.other_busy, Toast.LENGTH_LONG);
          handler.postDelayed(()->finish(),DELAY_TIME);
        }
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);
      }
    }

    @Override
    public void onGetChannelId(long channelId) {
      AppLogger.log("onGetChannelId", "" + channelId);
      // Kept as text so updateChannelId can test both ids the same way with TextUtils.isEmpty.
      callChannelId = String.valueOf(channelId);
      updateChannelId();
    }

    @Override
    public void onGetIMChannelId(String channelId) {
      callIMChannelId = channelId;
      updateChannelId();
    }

    @Override
    public void onUserLeave(final String accId) {
      Log.i(LOG_TAG, "onUserLeave:" + accId);
      if (TextUtils.equals(accId, peerAccid)) {
        onCallEnd(accId, R.string.other_hung_up);
      }
    }

    @Override
    public void onUserNetworkQuality(NERtcNetworkQualityInfo[] stats) {
      // A null or empty report is ignored.
      if (stats == null || stats.length == 0) {
        return;
      }

      for (NERtcNetworkQualityInfo stat : stats) {
        if (stat.userId == peerUid) {
          // Only the peer's entry counts: an upStatus of 4 or more shows a weak-network toast, and
          // 0 is only logged.
          if (stat.upStatus >= 4) {
            ToastUtil.show(R.string.orther_network_not_good, Toast.LENGTH_SHORT);
          } else if (stat.upStatus == 0) {
            Log.e(LOG_TAG, "network is unKnow");
          }
          Log.i(LOG_TAG, String.format("NERtcNetworkQualityInfo: %d", stat.downStatus));
        }
      }
    }

    // Finishes only when the ending account is not the local user; then it shows the given text
    // and stops the sound.
    private void onCallEnd(String accId, int resId) {
      if (isDestroyed()) {
        return;
      }
      // 对方已经挂断电话，根据实际情况选择toast提示文案
      if (!ProfileManager.getInstance().isCurrentUser(accId)) {
        ToastUtil.show(resId, Toast.LENGTH_LONG);
        handler.postDelayed(()->finish(),DELAY_TIME);
        AVChatSoundPlayer.instance().stop();
      }
    }

  };

  /**
   * Main-thread handler for every posted UI step and finish; onDestroy removes all of its pending
   * callbacks and messages.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Sends one video chat consume request per run with the peer id, channel id and match flag; the
   * executor started in onUserEnter runs it.
   */
  public class ConsumeStoneTask implements Runnable {
    public String targetImId = "";

    public ConsumeStoneTask(String id) {
      targetImId = id;
    }

    @Override
    public void run() {
      ConsumeDiamondReq req = new ConsumeDiamondReq();
      req.type = "videoChat";
      req.targetImId = targetImId;
      // Read at each run, so a channel id that arrives after scheduling is still sent on later
      // runs.
      req.channelId = callChannelId;
      req.match = isMatchCall;
      MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==", req, Object.class, new HttpResponeListener<Object>() {
        @Override
        public void onStart(String tag) {

        }

        @Override
        public void onSuccess(String tag, Object response) {

        }

        // Every failure ends the call: error 9 and 35 get their own toasts, the VIP status is
        // reset to -1 and queried again, a PayFinishEvent is posted, then charging stops and the
        // call hangs up unless the screen is already finishing or destroyed.
        @Override
        public void onFailure(String tag, int errorCode, Throwable t) {
          ChatHelper.reportError(REPORT_TAG, "ConsumeDiamond", 5001, errorCode + t.getMessage());
          if (9 == errorCode) {//DIAMOND_IS_NOT_ENOUGH
            ToastUtil.show(R.string.diamond_is_not_enough, Toast.LENGTH_SHORT);
          } else if (35 == errorCode) {
            ToastUtil.show(R.string.vip_expired, Toast.LENGTH_SHORT);
          }
          VipStatusCache vipStatusCache = VipStatusCache.VipStatusHolder.INSTANCE;
          vipStatusCache.vipStatus = -1;
          vipStatusCache.queryVip(null, null);
          EventBus.getDefault().post(new PayFinishEvent());
          if (NERTCVideoCallActivity.this == null || NERTCVideoCallActivity.this.isFinishing() || NERTCVideoCallActivity.this.isDestroyed()) {
            return;
          }
          // Stops the executor before hanging up so no further consume request is sent.
          stopConsume();
          hungUpAndFinish();
        }

        @Override
        public void onFinished() {

        }
      });
    }
  }

  /**
   * Static with a weak reference, so the permission subscription does not keep a destroyed
   * activity reachable; clear drops the reference.
   */
  public static class MyConsumer implements Consumer<Boolean> {

    public final WeakReference<NERTCVideoCallActivity> weakReference;

    public MyConsumer(NERTCVideoCallActivity activity) {
      weakReference = new WeakReference<>(activity);
    }

    public void clear() {
      if (weakReference != null) {
        weakReference.clear();
      }
    }

    @Override
    public void accept(Boolean aBoolean) {
      NERTCVideoCallActivity activity = null;
      if (weakReference != null) {
        activity = weakReference.get();
      }
      if (activity == null) {
        return;
      }
      // A true result starts the call for the current side and applies the 15 fps front-camera
      // config; a false result posts the CallManager finish notices and hangs up.
      if (aBoolean) {
        if (activity.callReceived) {
          activity.callIn();
        } else {
          activity.callOUt();
        }
        NERTCVideoCallActivity.initFps();
      } else {
        CallManager.Holder.instance.postFinishMatchCall();
        CallManager.Holder.instance.postFinishCalling();
        activity.hungUpAndFinish();
      }
    }
  }

  /**
   * Wires the buttons and the first layout state; it must run after initIntent, because it reads
   * callReceived, callOutUser, isMatchCall and the invite fields.
   */
  private void initData() {
    // Sets the shared manager's timeout to 30000 before the listener is added; the cast needs the
    // manager to be NERTCVideoCallImpl.
    nertcVideoCall = VideoCallManager.getInstance();
    ((NERTCVideoCallImpl) nertcVideoCall).timeOut = 30000;
    nertcVideoCall.addListener(nertcCallingDelegate);

    binding.switchCameraButton.setOnClickListener(this::onSwitchCameraClick);
    binding.muteButton.setOnClickListener(this::onMuteClick);
    binding.hangupButton.setOnClickListener(v -> hungUpAndFinish());

    // Holds the one account whose profile is fetched below: the callee for an outgoing call or the
    // inviter for an incoming one; if neither branch matches it stays empty.
    List<String> accountIdList = new ArrayList<>();
    // Outgoing branch, with the callee known from the intent. The incoming branch needs all three
    // invite extras; if any is empty, neither layout is switched.
    if (!callReceived && callOutUser != null) {
      binding.nicknameText.setText(callOutUser.nickname);
      ChatHelper.loadRoundedImageFromView(binding.countryFlag, callOutUser.countryFlagUrl, binding.countryFlag, DpUtil.dp2px(5.0F));
      binding.cancelLayout.setVisibility(View.VISIBLE);
      binding.receiveLayout.setVisibility(View.GONE);
      binding.cancelLayout.setOnClickListener(v -> cancel());

      ChatHelper.loadPlainImageFromView(binding.avatarImage, callOutUser.avatar, binding.avatarImage);
      ChatHelper.loadImageFromView(binding.blurredAvatarImage, callOutUser.avatar, binding.blurredAvatarImage, -1, -1, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
      accountIdList.add(callOutUser.imAccid);
      if (isMatchCall) {
        ChatHelper.loadImageFromView(binding.matchAvatarLeft, callOutUser.avatar, binding.matchAvatarLeft, -1, -1, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
        ChatHelper.loadImageFromView(binding.matchAvatarRight, KeyValueData.getInstance().getLoginUser().smallIcon, binding.matchAvatarRight, -1, -1, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
      }
    } else if (!TextUtils.isEmpty(inventRequestId) && !TextUtils.isEmpty(inventFromAccountId) && !TextUtils.isEmpty(inventChannelId)) {
      binding.cancelLayout.setVisibility(View.GONE);
      binding.receiveLayout.setVisibility(View.VISIBLE);
      accountIdList.add(inventFromAccountId);
    }

    // Asks for camera, microphone and storage; the call itself starts only when myConsumer
    // receives the result.
    new RxPermissions(this).request(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
        .subscribe(myConsumer);

    //礼物面板
    binding.giftPanelContainer.setVisibility(View.GONE);
    // Requested under the key this.toString(), which onDestroy uses to clear the callback. The
    // first returned user fills the header, level, price and follow button and creates the gift
    // panel.
    UserCache.UserCacheHolder.instance.requestUsers(this.toString(), accountIdList, new UserCache.UserCallback() {
      @Override
      public void onGetUserBeans(List<UserBean> response) {
        if (response != null && response.size() > 0) {
          userBean = response.get(0);
          binding.nicknameText.setText(userBean.nickname);
          binding.inviteText.setText(getText(R.string.invite_you_chat_video));
          ChatHelper.loadImageFromView(binding.blurredAvatarImage, userBean.smallIcon, binding.blurredAvatarImage, -1, -1, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
          ChatHelper.loadPlainImageFromView(binding.avatarImage, userBean.icon, binding.avatarImage);
          ChatHelper.loadRoundedImageFromView(binding.countryFlag, userBean.nationalFlagUrl, binding.countryFlag, DpUtil.dp2px(5.0F));
          binding.levelText.setText("Lv" + userBean.levelData.level);
          binding.levelText.setVisibility(View.VISIBLE);
          // A normal call shows the first videoChat entry of the peer's priceItems; a match call
          // shows CallManager's matchPrice instead.
          if (!isMatchCall) {
            for (CallPrice callPrice : userBean.priceItems) {
              if ("videoChat".equals(callPrice.type)) {
                binding.priceText.setText(getResources().getString(R.string.x_diamonds_min, callPrice.cost + ""));
                break;
              }
            }
          } else {
            binding.priceText.setText(getResources().getString(R.string.x_diamonds_min, CallManager.Holder.instance.matchPrice + ""));
          }
          // If the peer entered before this response arrived, the waiting layout stays hidden.
          binding.waitingLayout.setVisibility(isConnectedCall ? View.GONE : View.VISIBLE);
          if (isMatchCall) {
            ChatHelper.loadImageFromView(binding.matchAvatarLeft, userBean.smallIcon, binding.matchAvatarLeft, -1, -1, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
            ChatHelper.loadImageFromView(binding.matchAvatarRight, KeyValueData.getInstance().getLoginUser().smallIcon, binding.matchAvatarRight, -1, -1, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
          }
          // The follow click is wired only for a peer not yet followed; followUser hides the
          // button on success.
          binding.followButton.setVisibility(userBean.followed ? View.GONE : View.VISIBLE);
          if (!userBean.followed) {
            binding.followClickArea.setOnClickListener(v -> followUser());
          }
          // The gift panel exists only after this callback, which is why setGiftBtnIsShow waits
          // for userBean.
          giftPanel = new GiftPanel(userBean, binding.giftBanner, proxy, NERTCVideoCallActivity.this, 2);
          setGiftBtnIsShow();
        } else {
          ChatHelper.reportError(REPORT_TAG, "NERTCGetUserBeans", 5007, "response==null||response.size==0");
        }
      }

      @Override
      public void onGetFailed() {
        ChatHelper.reportError(REPORT_TAG, "NERTCGetUserBeans", 5007, "getUserBeanFailed");
      }
    });

    // 匹配聊天
    if (isMatchCall) {
      // Match calls start the radar animation and show the match layout here; the countdown starts
      // only after callOUt has joined the channel.
      startRadarAnim();
      binding.cancelMatchButton.setOnClickListener(this::onCancelMatchClick);
      binding.matchCallLayout.setVisibility(View.VISIBLE);
    } else {
      binding.matchCallLayout.setVisibility(View.GONE);
    }
    // Uses giftPanel from the profile callback; the button is only made visible after that panel
    // exists.
    binding.giftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.giftPanelContainer.setVisibility(View.VISIBLE);
        giftPanel.binding.root.setVisibility(View.VISIBLE);
      }
    });
    // Any touch on the open container closes it and hides the gift banner; returning true consumes
    // the touch.
    binding.giftPanelContainer.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {

        binding.giftPanelContainer.setVisibility(View.GONE);
        giftPanel.hideBanner();
        return true;
      }
    });
  }

  /**
   * Shows the missed state. It stops the radar and heart, plays the miss GIF once and asks for the
   * next match when the GIF finishes; the missed panel meanwhile scales in with a bounce.
   */
  private void missMatch() {
    binding.matchBadge.setVisibility(View.INVISIBLE);
    stopRadarAnimAndHeartAir();
    binding.radarRing.setVisibility(View.GONE);
    binding.missGif.setVisibility(View.VISIBLE);
    binding.missGif.setLoopCount(1);
    binding.missGif.setOnPlayListener(new MyGifView.PlayListener() {
      @Override
      public void onPlayFinish() {
        getNextMatchUser();
      }

      @Override
      public void onPlayFinishCount(int count) {

      }

      @Override
      public void onPlayPercent(float percent) {

      }
    });
    binding.missGif.restart();

    binding.missedPanel.setVisibility(View.VISIBLE);
    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.missedPanel, "scaleY", 0.f, 1f);
    ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.missedPanel, "scaleX", 0.f, 1f);
    AnimatorSet animatorSet = new AnimatorSet();
    // Ties the panel animation to the GIF duration, so both end together.
    animatorSet.setDuration((long) binding.missGif.getDuration());
    animatorSet.playTogether(animator2, animator);
    animatorSet.setInterpolator(new BounceInterpolator());
    animatorSet.start();

  }


  /**
   * 初始化本地视频配置
   */
  public static void initFps() {
    // Front camera at 15 fps; MyConsumer applies it once permissions are granted, before the first
    // frame is sent.
    NERtcVideoConfig videoConfig = new NERtcVideoConfig();
    videoConfig.frontCamera = true;
    videoConfig.frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15;
    NERtc.getInstance().setLocalVideoConfig(videoConfig);
  }

  /**
   * Reads the extras set by startCallOther and startMatchCall, or the invent_* ones of an incoming
   * invite; missing booleans default to false and missing objects to null.
   */
  private void initIntent() {
    inventRequestId = getIntent().getStringExtra("invent_requestId");
    inventChannelId = getIntent().getStringExtra("invent_channelId");
    inventFromAccountId = getIntent().getStringExtra("invent_fromAccountId");
    callOutUser = (UserModel) getIntent().getSerializableExtra(CALL_OUT_USER);
    myCallCustomInfo = (MyCallCustomInfo) getIntent().getSerializableExtra("my_call_custom_info");
    isStrategyMsg = getIntent().getBooleanExtra("strategy", false);
    callReceived = getIntent().getBooleanExtra("invent_call_received", false);
    isMatchCall = getIntent().getBooleanExtra(IS_MATCH_CALL, false);
  }

  /**
   * Declines the stored invite. Success finishes the screen; 408 only shows a toast and the screen
   * stays; the four listed codes and exceptions leave the channel and finish; other codes are only
   * logged. The ringer stops as soon as the request is sent, before any result.
   */
  private void reject() {
    ((NERTCVideoCallImpl) nertcVideoCall).rejectCall(invitedParam, true, new RequestCallback<Void>() {
      @Override
      public void onSuccess(Void param) {
        finish();
      }

      @Override
      public void onFailed(int code) {
        Log.e(LOG_TAG, "reject failed error code = " + code);
        ChatHelper.reportError(REPORT_TAG, "NERTCRejectFailed", 5008, code + "");
        if (code == 408) {
          ToastUtil.show(R.string.call_timeout, Toast.LENGTH_SHORT);
        } else {
          Log.e(LOG_TAG, "Reject failed:" + code);
          if (code == 10404
              || code == 10408
              || code == 10409
              || code == 10201) {
            finishOnFailed();
          }
        }
      }

      @Override
      public void onException(Throwable exception) {
        ChatHelper.reportError(REPORT_TAG, "NERTCRejectException", 5008, "throwable：" + exception.getMessage());
        Log.e(LOG_TAG, "reject failed onException", exception);
        finishOnFailed();
      }
    });
    AVChatSoundPlayer.instance().stop();
  }

  /**
   * Leaves the channel and finishes without waiting for the leave result; an exception thrown by
   * leave is printed, and the screen still finishes.
   */
  private void finishOnFailed() {
    try {
      VideoCallManager.getInstance().leave(new RequestCallback<Void>() {
        @Override
        public void onSuccess(Void param) {
          Log.e(LOG_TAG, "finishOnFailed leave onSuccess");
        }

        @Override
        public void onFailed(int code) {
          ChatHelper.reportError(REPORT_TAG, "NERTCLeaveFailed", 5011, code + "");
          Log.e(LOG_TAG, "finishOnFailed leave onFailed code = " + code);
        }

        @Override
        public void onException(Throwable exception) {
          ChatHelper.reportError(REPORT_TAG, "NERTCLeaveException", 5011, exception.getMessage());
          Log.e(LOG_TAG, "finishOnFailed leave onException", exception);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
    finish();
  }

  /**
   * 关注用户
   */
  private void followUser() {
    // Needs userBean. On success it hides the follow button and posts a FollowEvent for other
    // screens; on failure it shows the button again.
    FollowReq req = new FollowReq(userBean.userStringId);
    MatchRequester.MatchRequesterHolder.instance.client.postJson("/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==", req, Object.class, this, new HttpResponeListenerImpl<Object>() {
      @Override
      public void onSuccess(String tag, Object response) {
        ToastUtil.show(R.string.follow_suc, Toast.LENGTH_SHORT);
        binding.followButton.setVisibility(View.GONE);
        EventBus.getDefault().post(new FollowEvent(FollowEvent.FOLLOW_TYPE, userBean.userStringId));
      }

      @Override
      public void onFailure(String tag, int errorCode, Throwable t) {
        ToastUtil.show(R.string.follow_error, Toast.LENGTH_SHORT);
        binding.followButton.setVisibility(View.VISIBLE);
      }
    });
  }


  /**
   * Stores the server's rated flag in isRate under the key this.toString(), which onDestroy uses
   * to cancel the request; on failure isRate keeps its earlier value.
   */
  private void hasRateUser(String userId) {
    CallRateRepository.Holder.instance.checkRated(this.toString(), userId, new HttpResponeListenerImpl<Boolean>() {
      @Override
      public void onFailure(String tag, int errorCode, Throwable t) {
        super.onFailure(tag, errorCode, t);
        ChatHelper.reportError(REPORT_TAG, "getHasRateUser", 5000, errorCode + t.getMessage());
      }

      @Override
      public void onSuccess(String tag, Boolean response) {
        super.onSuccess(tag, response);
        isRate = response;
      }
    });
  }

  private void updateChannelId() {
    // Each channel-id callback calls this, so the post happens after whichever id arrives second,
    // and again if either id is delivered anew.
    if (!TextUtils.isEmpty(callChannelId) && !TextUtils.isEmpty(callIMChannelId)) {
      MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/oDr4ZZcHuGorIJsII0vzIc0pm5g0wLudyiY7oyQvPPs=", new UpdateChannelIdReq(callIMChannelId, callChannelId), Object.class, null);
    }
  }

  /**
   * 挂断
   */
  final void hungUpAndFinish() {
    // Hangs up and finishes whatever happens: success, failure and exception each post finish to
    // the main thread.
    ChatHelper.reportError(REPORT_TAG, "hungUpAndFinish", 5010, "HungUpAndFinish");
    nertcVideoCall.hangup(new RequestCallback<Void>() {
      @Override
      public void onSuccess(Void param) {
        handler.postDelayed(() -> finish(), DELAY_TIME);
      }

      @Override
      public void onFailed(int code) {
        ChatHelper.reportError(REPORT_TAG, "NERTCHungUpFailed", 5010, code + "");
        Log.e(LOG_TAG, "error when hangup code = " + code);
        handler.postDelayed(() -> finish(), DELAY_TIME);
      }

      @Override
      public void onException(Throwable exception) {
        ChatHelper.reportError(REPORT_TAG, "NERTCHungUpException", 5010, exception.getMessage());
        Log.e(LOG_TAG, "onException when hangup", exception);
        handler.postDelayed(() -> finish(), DELAY_TIME);
      }
    });

  }

  /**
   * Joins the invited channel as the local account and records the local uid. On failure, 408 only
   * shows a toast, the four listed codes post finishOnFailed (10201 also shows that the other side
   * hung up), and other codes are only logged.
   */
  final void accept(InviteParamBuilder invitedInfo) {
    String selfUserId = String.valueOf(ProfileManager.getInstance().getUserModel().imAccid);
    nertcVideoCall.accept(invitedInfo, selfUserId, new CallJoinListener() {
      @Override
      public void onJoinChannel(ChannelFullInfo info) {
        resetUid(info, selfUserId);
      }

      @Override
      public void onJoinFail(String channelId, int errorCode) {
        ChatHelper.reportError(REPORT_TAG, "NERTCAcceptFailed", 5009, errorCode + channelId);
        if (errorCode == 408) {
          ToastUtil.show(R.string.call_timeout, Toast.LENGTH_SHORT);
        } else {
          Log.e(LOG_TAG, "Accept normal failed:" + errorCode);
          if (errorCode == 10404 || errorCode == 10408 || errorCode == 10409 || errorCode == 10201) {
            if (errorCode == 10201) {
              ToastUtil.show(R.string.other_hung_up, Toast.LENGTH_SHORT);
            }
            handler.postDelayed(() -> finishOnFailed(), DELAY_TIME);
          }
        }
      }
    });
  }


  private void showRecordView() {
    // Starts the chronometer from the current elapsed time only once per screen.
    if (isStartRecordTime) {
      return;
    }
    isStartRecordTime = true;
    binding.inviteText.setVisibility(View.GONE);
    binding.recordTimer.setVisibility(View.VISIBLE);
    binding.recordTimer.setBase(SystemClock.elapsedRealtime());
    binding.recordTimer.start();
  }

  /**
   * Plays the connecting tone and joins a video channel with the callee, passing the match flag.
   * Match calls start their countdown only after the join; a join failure leaves and finishes,
   * except 10201, which is ignored.
   */
  private void callOUt() {
    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
    String selfUserId = ProfileManager.getInstance().getUserModel().imAccid;
    MyCallCustomInfo myCallCustomInfo = new MyCallCustomInfo(isMatchCall);
    nertcVideoCall.joinChannel(callOutUser.imAccid, selfUserId, ChannelType.VIDEO, myCallCustomInfo, new CallJoinListener() {
      @Override
      public void onJoinChannel(ChannelFullInfo info) {
        resetUid(info, selfUserId);
        if (isMatchCall) {
          startMatchCallTime();
        }
      }

      @Override
      public void onJoinFail(String channelId, int errorCode) {
        ChatHelper.reportError(REPORT_TAG, "NERTCCallOut", 5004, errorCode + channelId);
        if (errorCode == 10201) {
          return;
        }
        finishOnFailed();
      }
    });

  }

  /**
   * Finds the local member by account id and writes its uid into the profile's g2Uid; a null info
   * or no matching member leaves it unchanged.
   */
  private void resetUid(ChannelFullInfo info, String selfUserId) {
    if (info != null) {
      // 通过accid确定自己的uid,将uid写入userModel
      List<MemberInfo> members = info.getMembers();
      for (MemberInfo member : members) {
        if (TextUtils.equals(member.getAccountId(), selfUserId)) {
          ProfileManager.getInstance().getUserModel().g2Uid = member.getUid();
          break;
        }
      }
    }
  }


  /**
   * Plays the ring and builds the invite from the intent extras. Accepting first runs the
   * allow-call check (see AllowCallListener). Rejecting only finishes for strategy calls and
   * otherwise signals a reject.
   */
  private void callIn() {
    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
    invitedParam = new InviteParamBuilder(inventChannelId, inventFromAccountId, inventRequestId);
    binding.acceptButton.setOnClickListener(v -> {
      CallManager.getInstance().postFinishMatchCall();
      CallManager.getInstance().postFinishCalling();
      loadingShow();
      AllowCallReq allowCallReq = new AllowCallReq(inventFromAccountId, "videoChat");
      // Keyed by toString(), which onDestroy uses to clear this callback through ApiClient.
      ApiClient.getInstance().checkAllowCall(toString(), allowCallReq, new AllowCallListener(this));
    });
    binding.rejectButton.setOnClickListener(v -> {
      if (isStrategyMsg) {
        AVChatSoundPlayer.instance().stop();
        finish();
      } else {
        reject();
      }
    });

  }

  /**
   * Shows the local view either way, but enables audio, video and the local canvas only when the
   * engine instance is not null.
   */
  private void setupLocalVideo() {
    binding.localVideoView.setVisibility(View.VISIBLE);
    binding.avatarImage.setVisibility(View.GONE);
    NERTCVideoCallImpl callImpl = (NERTCVideoCallImpl) nertcVideoCall;
    RoundNERtcVideoView localVideoView = binding.localVideoView;
    if (callImpl.nertc != null) {
      callImpl.nertc.enableLocalAudio(true);
      callImpl.nertc.enableLocalVideo(true);
      localVideoView.setZOrderMediaOverlay(true);
      localVideoView.setScalingType(2);
      callImpl.nertc.setupLocalVideoCanvas(localVideoView);
    }
  }

  /**
   * Stores the uid so that onResume and the floating window can bind the remote view again.
   */
  private void setupRemoteVideo(long uid) {
    remoteUid = uid;
    nertcVideoCall.setRemoteVideoView(binding.remoteVideoView, uid);
  }

  private void setGiftBtnIsShow() {
    // Needs both the peer's profile and a connected call; both paths call this, so the button
    // shows after whichever happens second. Nothing here hides it again.
    if (userBean != null && isConnectedCall) {
      binding.giftButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 点击切换摄像头
   *
   * @param view
   */
  public void onSwitchCameraClick(View view) {
    NERtcEx.getInstance().switchCamera();
  }

  /**
   * Starts an outgoing one-to-one call; isMatchCall stays false because the extra is not set.
   */
  public static void startCallOther(Context context, UserModel target) {
    Intent intent = new Intent(context, NERTCVideoCallActivity.class);
    intent.putExtra(CALL_OUT_USER, target);
    intent.putExtra("invent_call_received", false);
    context.startActivity(intent);
  }

  /**
   * Starts a match call; it takes an Activity so the slide-in transition can be applied.
   */
  public static void startMatchCall(Activity context, UserModel target) {
    Intent intent = new Intent(context, NERTCVideoCallActivity.class);
    intent.putExtra(CALL_OUT_USER, target);
    intent.putExtra(IS_MATCH_CALL, true);
    intent.putExtra("invent_call_received", false);
    context.startActivity(intent);
    context.overridePendingTransition(R.anim.anim_match_call_in, 0);
  }

  final void goDiamonds() {
    // Opens the recharge screen through an implicit intent action.
    startActivity(new Intent("com.bridatra.chat.diamondrecharge"));
  }


  /**
   * Confirms leaving. OK stops charging and the ringer, then rejects as callee or cancels as
   * caller and posts the CallManager finish notices; the screen closes from the reject or cancel
   * callbacks.
   */
  private void showExitDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getText(R.string.tips));
    builder.setMessage(getText(R.string.sure_hung_up));
    builder.setPositiveButton(getText(R.string.str_ok), (dialog, which) -> {
      stopConsume();
      AVChatSoundPlayer.instance().stop();
      if (callReceived) {
        reject();
      } else {
        cancel();
      }
      CallManager.getInstance().postFinishCalling();
      CallManager.getInstance().postFinishMatchCall();
    });
    builder.setNegativeButton(getText(R.string.str_cancel), (dialog, which) -> {
    });
    builder.show();
  }

  public void onMuteClick(View view) {
    // Toggles only the outgoing audio stream and swaps the icon to match the new state.
    isMute = !isMute;
    NERtcEx.getInstance().muteLocalAudioStream(isMute);
    if (isMute) {
      binding.muteButton.setImageResource(R.drawable.icon_chat_voice_off);
    } else {
      binding.muteButton.setImageResource(R.drawable.icon_chat_voice_on);
    }

  }

  public void onCancelMatchClick(View view) {
    // Cancels the outgoing match invite, then posts the CallManager calling and match finish
    // notices.
    cancel();
    CallManager.Holder.instance.postFinishCalling();
    CallManager.Holder.instance.postFinishMatchCall();
  }

  /**
   * Callback given to GiftPanel: sendMessage sends the gift message and then plays its effect;
   * apart from the loading hooks, the other hooks do nothing.
   */
  public ChatPanelCallback proxy = new ChatPanelCallback() {
    @Override
    public void shouldCollapseInputPanel() {

    }

    public boolean isLongClickEnabled() {
      return false;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
      messageSendUtils.sendMessage(message);
      decodeFromMessage(message);
      return true;
    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void clickNoVipBack() {

    }

    @Override
    public void appendPushConfigAndSend(IMMessage message, boolean sendNow) {

    }

    @Override
    public void showLoading(int msg) {
      // A positive msg is used as the loading text resource; 0 or less shows the default loading.
      if (msg > 0) {
        loadingShow(msg);
      } else {
        loadingShow();
      }
    }

    @Override
    public void hideLoading() {
      loadingHide();
    }

    @Override
    public void setVipStatus(int vipStatus) {

    }
  };
  public GiftPanel giftPanel;

  /**
   * Treats the message attachment as a gift attachment and downloads its effect URL for playback;
   * a malformed URL is only printed. On a decode error it shows the send_failed text formatted
   * with a null argument, or the resource id as text if formatting throws.
   */
  private void decodeFromMessage(IMMessage message) {
    try {
      CustomMsgSendGiftAttachment msgSendGiftAttachment = (CustomMsgSendGiftAttachment) message.getAttachment();
      SVGAParser svgaParser = new SVGAParser(this);
      svgaParser.decodeFromURL(new URL(msgSendGiftAttachment.getDynamicEffects()), new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity SVGAVideoEntity) {
          ready2PlayAnim(SVGAVideoEntity);
        }

        @Override
        public void onError() {
          int errorCode = R.string.send_failed;
          Object[] errArgs = {null};

          try {
            String errString = String.format(getApplicationContext().getResources().getText(errorCode).toString(), errArgs);
            handler.post(() -> Toast.makeText(getApplicationContext(), errString, Toast.LENGTH_SHORT).show());
          } catch (Exception e) {
            String errString = String.valueOf(errorCode);
            handler.post(() -> Toast.makeText(getApplicationContext(), errString, Toast.LENGTH_SHORT).show());
          }
        }
      });
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
  }

  private void ready2PlayAnim(SVGAVideoEntity videoItem) {
    // Plays at once when resumed; otherwise it waits for the next ON_RESUME, and the observer
    // removes itself on resume or destroy so it acts at most once.
    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      getLifecycle().addObserver(new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
          if (event == Lifecycle.Event.ON_DESTROY) {
            getLifecycle().removeObserver(this);
          } else if (event == Lifecycle.Event.ON_RESUME) {
            toPlayGiftAnim(videoItem);
            getLifecycle().removeObserver(this);
          }
        }
      });
    } else {
      toPlayGiftAnim(videoItem);
    }
  }

  private void toPlayGiftAnim(SVGAVideoEntity videoItem) {
    // Plays once and hides the view when the animation finishes.
    binding.giftAnimView.setLoops(1);
    binding.giftAnimView.setCallback(new SVGACallback() {
      public void onPause() {
      }

      @Override
      public void onFinished() {
        binding.giftAnimView.setVisibility(View.GONE);
      }

      @Override
      public void onRepeat() {
      }

      @Override
      public void onStep(int frame, double percentage) {

      }
    });
    binding.giftAnimView.setVisibility(View.VISIBLE);
    SVGADrawable drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
    binding.giftAnimView.setImageDrawable(drawable);
    binding.giftAnimView.startAnimation();
  }

  private void cancel() {
    // Cancels the outgoing invite. Success, exceptions and most failures stop the ringer and
    // finish; failure code 10410 returns without finishing.
    nertcVideoCall.cancelCall(new RequestCallback<Void>() {
      @Override
      public void onSuccess(Void param) {
        AVChatSoundPlayer.instance().stop();
        finish();
      }

      @Override
      public void onFailed(int code) {
        ChatHelper.reportError(REPORT_TAG, "NERTCCancelFailed", 5003, "" + code);
        if (code == 10410) {
          return;
        }
        AVChatSoundPlayer.instance().stop();
        finish();
      }

      @Override
      public void onException(Throwable exception) {
        ChatHelper.reportError(REPORT_TAG, "NERTCCancelError", 5003, exception.getMessage());
        Log.e(REPORT_TAG, "cancel Failed", exception);
        AVChatSoundPlayer.instance().stop();
        finish();
      }
    });
  }

  private void stopConsume() {
    // shutdownNow also interrupts a running task; setting the field to null lets later calls and
    // onUserEnter see that no executor is left.
    if (scheduled != null) {
      scheduled.shutdownNow();
      scheduled = null;
    }
  }

  // 缩小为悬浮窗
  public void onSmallClick(View view) {
    // With overlay permission it goes to the background and shows the floating video; without it,
    // it opens the permission screen and sets isQuest so the next toBack shows the in-app float
    // view.
    if (PermissionUtils.checkPermission(this)) {
      moveTaskToBack(true);
      showFloatWindow();
    } else {
      isQuest = true;
      NERTCSmallRequestActivity.start(this);
    }
  }

  private void toBack() {
    // Called from onPause once the page was shown and no hang-up is in progress. After a
    // permission request it shows the in-app float view once; otherwise it shows the floating
    // video if permission exists, or else the in-app float view.
    moveTaskToBack(true);
    AppLogger.log("toBack", "---0");
    if (isQuest) {
      AppLogger.log("toBack", "---1");
      isQuest = false;
      ChattingFloatView.getInstance().showFloatView(NERTCVideoCallActivity.class);
      return;
    }
    if (PermissionUtils.checkPermission(this)) {
      AppLogger.log("toBack", "---2");
      showFloatWindow();
    } else {
      AppLogger.log("toBack", "---3");
      ChattingFloatView.getInstance().showFloatView(NERTCVideoCallActivity.class);
    }
  }

  // 显示悬浮窗
  private void showFloatWindow() {
    // Hides the in-app float view first so only one float is shown. The window is tagged
    // videoFloat, which closeFloatWindow and onDestroy use to dismiss it; the filter lists the two
    // call activities, and on show it binds the remote video if remoteUid is known.
    ChattingFloatView.getInstance().hideFloatView();
    EasyFloat.with(this)
        .setLayout(R.layout.float_video, new OnInvokeView() {
          @Override
          public void invoke(View view) {
            smallRemoteVideoView = view.findViewById(R.id.remote_video_view);
            // Tapping the float brings the call task back to the front.
            smallRemoteVideoView.setOnClickListener(v -> moveToFront());
          }
        })
        .setShowPattern(ShowPattern.ALL_TIME)
        .setSidePattern(SidePattern.RESULT_HORIZONTAL)
        .setTag("videoFloat")
        .setDragEnable(true)
        .hasEditText(false)
        .setLocation(0, 200)
        .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
        .setMatchParent(false, false)
        .setAnimator(new DefaultAnimator())
        .setAppFloatAnimator(new AppFloatDefaultAnimator())
        .setFilter(NERTCVideoCallActivity.class, NERTCAudioCallActivity.class)
        .registerCallbacks(new OnFloatCallbacks() {
          @Override
          public void createdResult(boolean isCreated, String msg, View view) {

          }

          @Override
          public void show(View view) {
            NERtcVideoView smallRemoteVideoView = view.findViewById(R.id.remote_video_view);
            if (remoteUid != -1) {
              nertcVideoCall.setRemoteVideoView(smallRemoteVideoView, remoteUid);
            }
          }

          @Override
          public void hide(View view) {

          }

          @Override
          public void dismiss() {

          }

          @Override
          public void touchEvent(View view, MotionEvent event) {

          }

          @Override
          public void drag(View view, MotionEvent event) {

          }

          @Override
          public void dragEnd(View view) {

          }
        })
        .show();


  }

  private void moveToFront() {
    // Moves the first running task whose base activity is this class to the front; if no such task
    // is found, nothing happens.
    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    if (manager != null) {
      List<ActivityManager.RunningTaskInfo> taskInfos = manager.getRunningTasks(Integer.MAX_VALUE);
      if (taskInfos != null && !taskInfos.isEmpty()) {
        for (ActivityManager.RunningTaskInfo task : taskInfos) {
          if (task.baseActivity != null && TextUtils.equals(NERTCVideoCallActivity.class.getName(), task.baseActivity.getClassName())) {
            manager.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_NO_USER_ACTION);
            break;
          }
        }
      }
    }
  }

  // 关闭悬浮窗
  private void closeFloatWindow() {
    EasyFloat.dismissAppFloat("videoFloat");
  }

  @Override
  public void onBackPressed() {
    // Back never closes the call directly; it asks for confirmation first.
    showExitDialog();
  }

  /**
   * Removes the whole task on API 21 and up, so the call leaves recents too; the slide-out
   * animation applies only while the match layout is still shown.
   */
  public void callParentFinish() {
    ChattingFloatView.getInstance().hideFloatView();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      finishAndRemoveTask();
    } else {
      super.finish();
    }
    if (isMatchCall && binding.matchCallLayout.getVisibility() == View.VISIBLE) {//未匹配成功退出匹配
      overridePendingTransition(0, R.anim.anim_match_call_out);
    }
  }

  @Override
  public void finish() {
    // Set before closing, so a pause during finish does not move the call into the floating
    // window.
    isUserHangup = true;
    closeFloatWindow();
    callParentFinish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Shows over the lock screen and turns the screen on; FLAG_SECURE blocks screenshots and
    // screen recording of the call.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        | WindowManager.LayoutParams.FLAG_SECURE);
    // On API 28 and up, lets the layout extend into a display cutout on the short edges.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      final WindowManager.LayoutParams attributes = getWindow().getAttributes();
      attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow().setAttributes(attributes);
    }
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    View rootView = getLayoutInflater().inflate(R.layout.video_call_layout, null, false);
    // 逐个查找布局中的控件，缺少任何一个都会抛出异常
    int id;
    // Each lookup sets id before its check, so a break leaves id naming the missing view for the
    // exception after the block; only a full set of views reaches setup and return.
    missingId:
    {
      id = R.id.c_record_nertc;
      Chronometer recordTimer = (Chronometer) rootView.findViewById(id);
      if (recordTimer == null) {
        break missingId;
      }
      id = R.id.cpv_left;
      CircleProgressView leftProgress = (CircleProgressView) rootView.findViewById(id);
      if (leftProgress == null) {
        break missingId;
      }
      id = R.id.cpv_right;
      CircleProgressView rightProgress = (CircleProgressView) rootView.findViewById(id);
      if (rightProgress == null) {
        break missingId;
      }
      id = R.id.fl_gift_layout;
      FrameLayout giftLayout = (FrameLayout) rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }
      id = R.id.gif_heart_air;
      MyGifView heartAirGif = (MyGifView) rootView.findViewById(id);
      if (heartAirGif == null) {
        break missingId;
      }
      id = R.id.gif_heart_broken;
      MyGifView heartBrokenGif = (MyGifView) rootView.findViewById(id);
      if (heartBrokenGif == null) {
        break missingId;
      }
      id = R.id.iv_accept;
      ImageView acceptView = (ImageView) rootView.findViewById(id);
      if (acceptView == null) {
        break missingId;
      }
      id = R.id.iv_audio_control;
      ImageView audioControlView = (ImageView) rootView.findViewById(id);
      if (audioControlView == null) {
        break missingId;
      }
      id = R.id.iv_call_user;
      ImageView callUserView = (ImageView) rootView.findViewById(id);
      if (callUserView == null) {
        break missingId;
      }
      id = R.id.iv_call_user2;
      ImageView callUserView2 = (ImageView) rootView.findViewById(id);
      if (callUserView2 == null) {
        break missingId;
      }
      id = R.id.iv_camera_switch;
      ImageView cameraSwitchView = (ImageView) rootView.findViewById(id);
      if (cameraSwitchView == null) {
        break missingId;
      }
      id = R.id.iv_cancel;
      ImageView cancelView = (ImageView) rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }
      id = R.id.iv_cancel_match;
      ImageView cancelMatchView = (ImageView) rootView.findViewById(id);
      if (cancelMatchView == null) {
        break missingId;
      }
      id = R.id.iv_flag;
      ImageView flagView = (ImageView) rootView.findViewById(id);
      if (flagView == null) {
        break missingId;
      }
      id = R.id.iv_follow;
      ImageView followView = (ImageView) rootView.findViewById(id);
      if (followView == null) {
        break missingId;
      }
      id = R.id.iv_hangup;
      ImageView hangupView = (ImageView) rootView.findViewById(id);
      if (hangupView == null) {
        break missingId;
      }
      id = R.id.iv_left_head;
      ImageView leftHeadView = (ImageView) rootView.findViewById(id);
      if (leftHeadView == null) {
        break missingId;
      }
      id = R.id.iv_radar_bg1;
      ImageView radarBgView1 = (ImageView) rootView.findViewById(id);
      if (radarBgView1 == null) {
        break missingId;
      }
      id = R.id.iv_radar_bg2;
      ImageView radarBgView2 = (ImageView) rootView.findViewById(id);
      if (radarBgView2 == null) {
        break missingId;
      }
      id = R.id.iv_radar_bg3;
      ImageView radarBgView3 = (ImageView) rootView.findViewById(id);
      if (radarBgView3 == null) {
        break missingId;
      }
      id = R.id.iv_radar_heart;
      ImageView radarHeartView = (ImageView) rootView.findViewById(id);
      if (radarHeartView == null) {
        break missingId;
      }
      id = R.id.iv_reject;
      ImageView rejectView = (ImageView) rootView.findViewById(id);
      if (rejectView == null) {
        break missingId;
      }
      id = R.id.iv_right_head;
      ImageView rightHeadView = (ImageView) rootView.findViewById(id);
      if (rightHeadView == null) {
        break missingId;
      }
      id = R.id.iv_send_gift;
      ImageView sendGiftView = (ImageView) rootView.findViewById(id);
      if (sendGiftView == null) {
        break missingId;
      }
      id = R.id.iv_small;
      ImageView smallView = (ImageView) rootView.findViewById(id);
      if (smallView == null) {
        break missingId;
      }
      id = R.id.layout_gift;
      View giftBannerView = rootView.findViewById(id);
      if (giftBannerView == null) {
        break missingId;
      }
      // Binds the gift banner's own child views before the remaining lookups continue.
      BannerBinding giftBanner = BannerBinding.bind(giftBannerView);
      id = R.id.ll_call_price;
      LinearLayout callPriceLayout = (LinearLayout) rootView.findViewById(id);
      if (callPriceLayout == null) {
        break missingId;
      }
      id = R.id.ll_you_missed;
      LinearLayout youMissedLayout = (LinearLayout) rootView.findViewById(id);
      if (youMissedLayout == null) {
        break missingId;
      }
      id = R.id.lly_cancel;
      LinearLayout cancelLayout = (LinearLayout) rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }
      id = R.id.lly_dialog_operation;
      LinearLayout dialogOperationLayout = (LinearLayout) rootView.findViewById(id);
      if (dialogOperationLayout == null) {
        break missingId;
      }
      id = R.id.lly_invited_operation;
      LinearLayout invitedOperationLayout = (LinearLayout) rootView.findViewById(id);
      if (invitedOperationLayout == null) {
        break missingId;
      }
      id = R.id.local_video_view;
      RoundNERtcVideoView localVideoView = (RoundNERtcVideoView) rootView.findViewById(id);
      if (localVideoView == null) {
        break missingId;
      }
      id = R.id.remote_video_view;
      NERtcVideoView remoteVideoView = (NERtcVideoView) rootView.findViewById(id);
      if (remoteVideoView == null) {
        break missingId;
      }
      id = R.id.rl_follow;
      FrameLayout followLayout = (FrameLayout) rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }
      id = R.id.rl_match_call_layout;
      RelativeLayout matchCallLayout = (RelativeLayout) rootView.findViewById(id);
      if (matchCallLayout == null) {
        break missingId;
      }
      id = R.id.rl_radar;
      RelativeLayout radarLayout = (RelativeLayout) rootView.findViewById(id);
      if (radarLayout == null) {
        break missingId;
      }
      id = R.id.rl_radar_heart;
      RelativeLayout radarHeartLayout = (RelativeLayout) rootView.findViewById(id);
      if (radarHeartLayout == null) {
        break missingId;
      }
      id = R.id.rly_top_user_info;
      LinearLayout topUserInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (topUserInfoLayout == null) {
        break missingId;
      }
      id = R.id.svg_image_view;
      SVGAImageView svgImageView = (SVGAImageView) rootView.findViewById(id);
      if (svgImageView == null) {
        break missingId;
      }
      id = R.id.tv_call_comment;
      TextView callCommentText = (TextView) rootView.findViewById(id);
      if (callCommentText == null) {
        break missingId;
      }
      id = R.id.tv_call_price;
      TextView callPriceText = (TextView) rootView.findViewById(id);
      if (callPriceText == null) {
        break missingId;
      }
      id = R.id.tv_call_user;
      TextView callUserText = (TextView) rootView.findViewById(id);
      if (callUserText == null) {
        break missingId;
      }
      id = R.id.tv_level;
      TextView levelTextView = (TextView) rootView.findViewById(id);
      if (levelTextView == null) {
        break missingId;
      }
      id = R.id.tv_match_success;
      TextView matchSuccessText = (TextView) rootView.findViewById(id);
      if (matchSuccessText == null) {
        break missingId;
      }
      id = R.id.tv_match_time;
      TextView matchTimeText = (TextView) rootView.findViewById(id);
      if (matchTimeText == null) {
        break missingId;
      }
      id = R.id.tv_missed;
      TextView missedText = (TextView) rootView.findViewById(id);
      if (missedText == null) {
        break missingId;
      }
      // The arguments are positional; their order must match the CallActivityBinding constructor.
      binding = new CallActivityBinding((RelativeLayout) rootView,
          recordTimer, leftProgress, rightProgress, giftLayout,
          heartAirGif, heartBrokenGif, acceptView, audioControlView, callUserView,
          callUserView2, cameraSwitchView, cancelView, cancelMatchView, flagView,
          followView, hangupView, leftHeadView, radarBgView1, radarBgView2,
          radarBgView3, radarHeartView, rejectView, rightHeadView, sendGiftView,
          smallView, giftBanner, callPriceLayout, youMissedLayout, cancelLayout,
          dialogOperationLayout, invitedOperationLayout, localVideoView, remoteVideoView,
          followLayout, matchCallLayout, radarLayout, radarHeartLayout,
          topUserInfoLayout, svgImageView, callCommentText, callPriceText,
          callUserText, levelTextView, matchSuccessText, matchTimeText, missedText);
      setContentView(binding.root);
      // Stops the call service and turns the toggle gate on while this screen lives; onDestroy
      // stops the service again and turns the gate off.
      CallServiceInstance.Holder.INSTANCE.stopCallService();
      ToggleGate.ToggleGateHolder.instance.enabled = true;
      myConsumer = new MyConsumer(this);
      // initIntent must come before initData, which reads the extras that initIntent stores.
      initIntent();
      initData();
      // Registration enables both hang-up subscribers below; onDestroy unregisters it.
      EventBus.getDefault().register(this);
      // Sends gift messages for the gift panel; only the sender id is supplied, and the other
      // hooks do nothing.
      messageSendUtils = new MessageSendUtils(this, new MessageSendUtils.SendListener() {
        public long getSendUserID() {
          // Returns 0 until the peer's profile has loaded.
          return userBean != null ? userBean.userId : 0;
        }

        @Override
        public void scrollToBottom() {

        }

        public void refreshMessageList() {

        }

        @Override
        public void onMsgSend(IMMessage imMessage) {

        }

        @Override
        public void onSaveIM2Local(IMMessage imMessage) {

        }

        @Override
        public void onCanSend(boolean canSend, DelFreeChatNumberRe response) {

        }

        public void goVip() {

        }
      }, "");
      return;
    }
    // Reached only through a break, with id naming the view that was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }


  @Override
  public boolean isImmerseUI() {
    return false;
  }


  private void startRadarAnim() {
    // Starts three inflated animator sets on the radar rings with linear timing and keeps them in
    // fields so stopRadarAnim can cancel them; the looping heart GIF follows, and a failure to
    // restart it is ignored.
    radarAnimation1 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_match_head_bg1);
    radarAnimation1.setTarget(binding.radarBg1);
    radarAnimation1.setInterpolator(new LinearInterpolator());
    radarAnimation1.start();
    radarAnimation2 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_match_head_bg2);
    radarAnimation2.setTarget(binding.radarBg2);
    radarAnimation2.setInterpolator(new LinearInterpolator());
    radarAnimation2.start();
    radarAnimation3 = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.animator_match_head_bg3);
    radarAnimation3.setTarget(binding.radarBg3);
    radarAnimation3.setInterpolator(new LinearInterpolator());
    radarAnimation3.start();
    binding.heartAirGif.setVisibility(View.VISIBLE);
    binding.heartAirGif.setLoop(true);
    try {
      binding.heartAirGif.restart();
    } catch (Exception e) {
    }
  }

  private void stopRadarAnim() {
    if (radarAnimation1 != null) {
      radarAnimation1.cancel();
    }
    if (radarAnimation2 != null) {
      radarAnimation2.cancel();
    }
    if (radarAnimation3 != null) {
      radarAnimation3.cancel();
    }
  }

  private void stopRadarAnimAndHeartAir() {
    stopRadarAnim();
    // Pauses the heart GIF through its paused field and redraws once, then hides it.
    if (!binding.heartAirGif.paused) {
      binding.heartAirGif.paused = true;
      binding.heartAirGif.invalidate();
    }
    binding.heartAirGif.setVisibility(View.GONE);
  }


  private void startMatchCallTime() {
    // Ten-second match countdown. Any earlier timer is stopped first, because a cancelled Timer
    // cannot be scheduled again. Ticks come every 1000 ms from DELAY_TIME: with 0 they fall at 0,
    // 1, up to 10 s, showing 10s down to 0s. The 0s tick matches the 10000 ms progress ring
    // reaching 100.
    stopMatchCallTime();
    TimerTask timerTask = new TimerTask() {
      public int count = 10;

      @Override
      public void run() {
        // Timer ticks run on the timer thread, so the view updates are posted to the main looper.
        handler.post(new Runnable() {
          @Override
          public void run() {
            // At 0 the timer is cancelled before the miss animation; a tick already posted before
            // the cancel finds count below 0 and changes nothing.
            if (count == 0) {
              stopMatchCallTime();
            }
            if (count >= 0) {
              binding.countdownText.setText(count + "s");
            }
            if (count == 0) {
              missMatch();
            }
            count--;

          }
        });
      }
    };
    CircleProgressView progressView = binding.progressView;
    progressView.animator = ObjectAnimator.ofFloat(progressView, "percentage", 0.0F, 100.0F);
    progressView.animator.setDuration(10000L);
    progressView.animator.start();
    matchTimer = new Timer();
    matchTimer.schedule(timerTask, DELAY_TIME, 1000);
  }

  private void stopMatchCallTime() {
    // Cancels the timer; the progress ring is cancelled through the handler so it runs on the main
    // thread, whichever thread calls this.
    if (matchTimer != null) {
      matchTimer.cancel();
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (binding.progressView.animator != null) {
          binding.progressView.animator.cancel();
        }
      }
    });

  }
  /**
   * A non-null response cancels this call and hands the match to CallManager.MatchCallObserver. A null response
   * ends calling and cancels. The observer is tied to this activity's lifecycle.
   */
  private void getNextMatchUser() {
      CallManager callManager = CallManager.Holder.instance;
      // A fresh holder per request, so no earlier result is replayed and no earlier observer fires.
      callManager.callResult = new MutableLiveData<>();
      ClientMatchReq req = new ClientMatchReq("2");
      MatchRequester.MatchRequesterHolder.instance.requestMatch(req, this, new MatchResponseListener(callManager));
      // The observer is tied to this activity's lifecycle. Both branches call cancel, whose
      // callbacks finish this screen in most outcomes.
      CallManager.Holder.instance.callResult.observe(this, new Observer<ClientMatchRe>() {
        @Override
        public void onChanged(ClientMatchRe response) {
          if (response != null){
            cancel();
            CallManager callManager = CallManager.Holder.instance;
            NERTCVideoCallActivity.this.getLifecycle().addObserver(new CallManager.MatchCallObserver(callManager, response));
          }else{
            CallManager.Holder.instance.postFinishCalling();
            cancel();
          }
        }
      });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHangUpEvent(HangupEvent hangupEvent) {
    // Stores the logout flag before hanging up, so onDestroy can skip the rating screen.
    isExitLogin = hangupEvent.isExitLogin;
    AVChatSoundPlayer.instance().stop();
    stopConsume();
    hungUpAndFinish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHangUpEvent(HangUpNertcEvent event) {
    // Hangs up only when the event's chatId equals this call's invite channel, ignoring case; an
    // outgoing call has a null inventChannelId and ignores the event.
    if (inventChannelId != null && inventChannelId.equalsIgnoreCase(event.chatId)) {
      AVChatSoundPlayer.instance().stop();
      hungUpAndFinish();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    AppLogger.log("toBack", "onPause---" + isUserHangup + "-" + isShowPage);
    // Once the page has been shown, a strategy call hangs up when paused; other calls that are not
    // closing move to the background with a floating window.
    if (isShowPage) {
      if (isStrategyMsg) {
        AVChatSoundPlayer.instance().stop();
        hungUpAndFinish();
        return;
      }
    }

    if (!isUserHangup && isShowPage) {
      toBack();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // After a remote user is known, it binds the remote view again and turns local video off and
    // then on when the screen returns.
    if (remoteUid != -1) {
      nertcVideoCall.setRemoteVideoView(binding.remoteVideoView, remoteUid);
      NERtcEx.getInstance().enableLocalVideo(false);
      NERtcEx.getInstance().enableLocalVideo(true);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Only ever changes from false to true; a later loss of focus does not reset it.
    if (!isShowPage) {
      isShowPage = hasFocus;
    }
    AppLogger.log("toBack", "onWindowFocusChanged---" + isShowPage);
  }

  @Override
  public void onDestroy() {
    // Clears CallManager match state here only for a match call that connected.
    if (isMatchCall && isConnectedCall) {
      CallManager.Holder.instance.postFinishCalling();
      CallManager.Holder.instance.postFinishMatchCall();
    }
    stopRadarAnim();
    if (matchTimer != null) {
      matchTimer.cancel();
    }
    ChatHelper.reportError(REPORT_TAG, "NERTCVideoCallOnDestroy", 5014, "onDestroy");
    CallServiceInstance.Holder.INSTANCE.stopCallService();
    AVChatSoundPlayer.instance().stop();
    stopConsume();
    EventBus.getDefault().unregister(this);
    // Drops pending finish posts and UI runnables so none of them touch views after destruction.
    handler.removeCallbacksAndMessages(null);
    if (nertcCallingDelegate != null && nertcVideoCall != null) {
      nertcVideoCall.removeListener(nertcCallingDelegate);
    }
    binding.remoteVideoView.release();
    binding.localVideoView.release();
    if (smallRemoteVideoView != null) {
      smallRemoteVideoView.release();
    }
    EasyFloat.dismissAppFloat("videoFloat");
    ToggleGate.ToggleGateHolder.instance.enabled = false;
    // Each cache or client is cleared with the same this.toString() key that its requests used.
    VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(this.toString());
    UserCache.UserCacheHolder.instance.clearCallbacks(this.toString());
    ApiClient.ApiClientHolder.instance.clearCallbacks(this.toString());
    CallRateRepository.Holder.instance.cancelRequests(this.toString());
    // Opens the rating screen only if a peer entered (otherId set), that peer was reported as not
    // rated, and the hang-up was not caused by logging out.
    if (!isExitLogin && !isRate) {
      if (!TextUtils.isEmpty(otherId)) {
        String finalOtherId = otherId;
        Intent rateActivity = new Intent("com.bridatra.chat.rate");
        rateActivity.putExtra("intent_key_chat", GetRateListReq.VIDEO_TAG_TYPE);
        rateActivity.putExtra("intent_key_user_im_id", finalOtherId);
        startActivity(rateActivity);
      }
    }
    // Clears the weak reference so a late permission result does nothing.
    if (myConsumer != null) {
      myConsumer.clear();
    }
    super.onDestroy();
  }
}
