/*
 * Runs a timed incoming-video screen that plays a remote user's clip, with the local camera
 * preview shown once the user accepts. The static StartMe looks up the user, tries to cache the
 * clip, and hands back an Intent carrying the user, the clip location and a duration. The activity
 * starts in a ringing wait layout. Accepting asks the server for permission: a true flag switches
 * to the video layout, starts the playback countdown and opens the camera when the surface
 * appears, while a false flag or a failure opens the VIP screen. Hang-up events, the back dialog,
 * the reject and cancel buttons and the end of the countdown all close it, and onDestroy releases
 * timers, the ringer and the cached file.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.UserVideoStrategyRe;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

import shared.app.base.util.AppLogger;
import app.strings.DrawableRes;
import app.strings.LayoutIds;
import app.strings.StringIds;
import app.core.chat.ViewIds;
import invent.gate.ToggleGate;
import app.chat.audio.util.DpUtil;
import app.ui.binding2.VideoStrategyBinding;
import app.ui.base.ViewModelActivity;
import app.media.VideoCacheManager;
import app.media.VideoDownloader;
import app.media.UserCache;
import app.base.CoreApplication;
import app.call.CallTracker;
import http.request.MatchRequester;
import app.chat.util.ChatHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

public class VideoStrategyActivity extends ViewModelActivity<CoreApplication, VideoStrategyBinding> {
    public Context context;
    /**
     * Camera selectors kept in CameraID; openCamera translates them into a device index of the
     * matching facing.
     */
    public final int FRONT_TYPE = 1;
    public final int BEHIND_TYPE = 2;
    /**
     * Starts on the front camera. openCamera overwrites it with whatever type it was asked for,
     * even when no such camera exists.
     */
    public int CameraID = FRONT_TYPE;
    public Timer videoTimer;
    public final String TAG = VideoStrategyActivity.class.getSimpleName();
    public static final String USER_KEY = "intent_key_user";
    public static final String VIDEO_URL_KEY = "intent_key_video_url";
    public static final String VIDEO_DURATION_KEY = "intent_key_video_duration";
    /**
     * Paired with videoTimer. Both are cancelled and replaced together in startVideoTimer and
     * cleared in onDestroy.
     */
    public TimerTimerTask timerTimeTask;

    /**
     * Only flips the audio button icon here; no other code in this class reads it.
     */
    public boolean isVoice = true;
    public UserBean userBean;
    public Camera camera;
    public SurfaceHolder surfaceHolder;

    public String videoUrl = "";
    /**
     * Guards checkUserAcceptVideoStrategy against a second request while one is in flight. It is
     * reset when either response arrives.
     */
    public boolean checkUserAccept = false;
    /**
     * Seconds left in the playback countdown. It is read from the Intent and capped at 15, then
     * decremented by TimerTimerTask on the timer thread.
     */
    public int watchTime = 15;
    /**
     * Main-thread handler used to move timer-thread updates onto the UI; onDestroy clears its
     * queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isAccept = false;//判断是否已经接受了视频连接

    @Override
    public boolean isImmerseUI() {
        return false;
    }

    /**
     * Resolves accid to a UserBean and then delivers a filled Intent through onGetIntent, possibly
     * later and from a callback. If the lookup fails or returns no users, onGetIntent is never
     * called.
     */
    public static void StartMe(final String accid, final String videoUrl, final int contentDuration, final Intent intent, final OnGetIntent onGetIntent) {
        ArrayList<String> accids = new ArrayList<>();
        accids.add(accid);
        UserCache.UserCacheHolder.instance.requestUsers(new Object(), accids, new UserCache.UserCallback() {
            @Override
            public void onGetUserBeans(List<UserBean> userBeans) {
                // Only the first bean is used, since exactly one accid was requested.
                if (userBeans != null && userBeans.size() > 0) {
                    UserBean userBean = userBeans.get(0);

                    // Lazily creates the shared cache manager so the download below has an HTTP
                    // client and a context for the permission check.
                    if (VideoCacheManager.instance == null) {
                        VideoCacheManager.instance = new VideoCacheManager();
                    }
                    VideoCacheManager videoCacheManager = VideoCacheManager.instance;
                    VideoCacheManager.DownloadListener downloadListener = new VideoCacheManager.DownloadListener() {
                        @Override
                        public void onDownloadSuccess(String url) {
                            // On success the Intent gets the url reported by the downloader
                            // instead of the original remote address.
                            videoDownloadSucJump(userBean, intent, url, contentDuration, onGetIntent);
                            AppLogger.log(VideoStrategyActivity.class.getSimpleName(), "onDownloadSuccess:" + videoUrl);
                        }

                        @Override
                        public void onDownloading(int progress) {
                            AppLogger.log(VideoStrategyActivity.class.getSimpleName(), "onDownloading:" + progress);
                        }

                        @Override
                        public void onDownloadFailed() {
                            // A failed download still opens the screen, falling back to the remote
                            // URL so the player can stream it.
                            videoDownloadSucJump(userBean, intent, videoUrl, contentDuration, onGetIntent);
                            AppLogger.log(VideoStrategyActivity.class.getSimpleName(), "onDownloadFailed:" + videoUrl);
                        }
                    };
                    // Download only when storage permissions are granted
                    if (ContextCompat.checkSelfPermission(videoCacheManager.context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                            && ContextCompat.checkSelfPermission(videoCacheManager.context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        // The download runs asynchronously on the cache manager's OkHttp client,
                        // and VideoDownloader reports back through downloadListener.
                        Request request = new Request.Builder().url(videoUrl).build();
                        Call call = videoCacheManager.httpClient.newCall(request);
                        call.enqueue(new VideoDownloader(videoCacheManager, downloadListener, videoUrl));
                    } else {
                        Log.e("Download", "no Permission");
                        // Without storage permission nothing is cached and the remote URL is
                        // passed through unchanged.
                        videoDownloadSucJump(userBean, intent, videoUrl, contentDuration, onGetIntent);
                    }
                }
            }

            // Left empty, so a failed user lookup produces no Intent and no callback.
            @Override
            public void onGetFailed() {

            }
        });
    }

    public interface OnGetIntent {
        void getIntent(Intent intent);
    }


    /**
     * Packs the user, URL and duration under the keys onCreate reads, then returns the same Intent
     * object to the caller.
     */
    public static void videoDownloadSucJump(UserBean userBean, Intent intent, String videoUrl, int contentDuration, OnGetIntent onGetIntent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_KEY, userBean);
        intent.putExtras(bundle);
        intent.putExtra(VIDEO_URL_KEY, videoUrl);
        intent.putExtra(VIDEO_DURATION_KEY, contentDuration);
        onGetIntent.getIntent(intent);
    }

    /**
     * Back does not close immediately. It asks for confirmation through showExitDialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Sets up the window, builds the binding, reads the extras and enters the wait layout.
     * EventBus registration comes last and is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Lets the screen appear over the lock screen and wake the device. FLAG_SECURE blocks
        // screenshots and screen recording of this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Stops the running call service before this screen takes over, and onDestroy stops it
        // again.
        CallServiceInstance.Holder.INSTANCE.stopCallService();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the layout manually and looks up every view through requireView, so a missing
        // ID fails fast with its resource name.
        View root = getLayoutInflater().inflate(LayoutIds.activity_video_strategy, null, false);
        ImageView ivAccept = requireView(root, ViewIds.iv_accept);
        ImageView ivAudioControl = requireView(root, ViewIds.iv_audio_control);
        ImageView ivCallUser = requireView(root, ViewIds.iv_call_user);
        ImageView ivCameraSwitch = requireView(root, ViewIds.iv_camera_switch);
        ImageView ivCancel = requireView(root, ViewIds.iv_cancel);
        ImageView ivFlag = requireView(root, ViewIds.iv_flag);
        ImageView ivReject = requireView(root, ViewIds.iv_reject);
        ImageView ivTimer = requireView(root, ViewIds.iv_timer);
        ImageView ivVip = requireView(root, ViewIds.iv_vip);
        LinearLayout llTimer = requireView(root, ViewIds.ll_timer);
        LinearLayout llWait = requireView(root, ViewIds.ll_wait);
        WooVideoStrategyPlayer player = requireView(root, ViewIds.player);
        RelativeLayout rlControl = requireView(root, ViewIds.rl_control);
        RelativeLayout rlWait = requireView(root, ViewIds.rl_wait);
        SurfaceView surfaceView = requireView(root, ViewIds.surfaceView);
        TextView tvCallUser = requireView(root, ViewIds.tv_call_user);
        TextView tvTime = requireView(root, ViewIds.tv_time);
        TextView tvTimer = requireView(root, ViewIds.tv_timer);
        TextView tvWait = requireView(root, ViewIds.tv_wait);
        TextView tvWaitTime = requireView(root, ViewIds.tv_wait_time);
        vb = new VideoStrategyBinding((RelativeLayout) root, ivAccept, ivAudioControl, ivCallUser, ivCameraSwitch,
                ivCancel, ivFlag, ivReject, ivTimer, ivVip, llTimer, llWait, player, rlControl, rlWait, surfaceView,
                tvCallUser, tvTime, tvTimer, tvWait, tvWaitTime);
        setContentView(vb.getRoot());


        isAccept = false;
        context = this;

        userBean = (UserBean) getIntent().getSerializableExtra(USER_KEY);
        videoUrl = getIntent().getStringExtra(VIDEO_URL_KEY);
        // Defaults to 15 when the extra is absent and is capped at 15. For example, 30 becomes 15,
        // while 10 stays 10.
        watchTime = getIntent().getIntExtra(VIDEO_DURATION_KEY, 15);
        if (watchTime > 15) {
            watchTime = 15;
        }
        // Raises a shared flag for as long as this screen lives; onDestroy lowers it.
        ToggleGate.ToggleGateHolder.instance.enabled = true;

        initView();
        initSurfaceHolder();
        initUserData(userBean);
        // Must run after initView and initSurfaceHolder. It hides the SurfaceView, so no surface
        // or camera exists until the user accepts, and it starts the ringtone.
        setWaitLayoutVisible();

        EventBus.getDefault().register(this);
    }

    /**
     * Generic lookup that throws NullPointerException with the resource name instead of returning
     * null.
     */
    private static <T extends View> T requireView(View root, int id) {
        T found = root.findViewById(id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * Tears down in roughly the reverse order of setup. Each resource is released only if it was
     * created.
     */
    @Override
    public void onDestroy() {
        CallServiceInstance.Holder.INSTANCE.stopCallService();
        ToggleGate.ToggleGateHolder.instance.enabled = false;
        // callback is a field initialiser, so it is always non-null here and surfaceHolder was set
        // in initSurfaceHolder.
        if (callback != null) {
            surfaceHolder.removeCallback(callback);
        }
        AVChatSoundPlayer.instance().stop();
        CallTracker.getInstance().track(this.toString());

        if (videoTimer != null) {
            // Timer.cancel stops future ticks but does not interrupt a tick already running.
            videoTimer.cancel();
            videoTimer = null;
        }
        if (timerTimeTask != null) {
            timerTimeTask.cancel();
            timerTimeTask = null;
        }
        // Drops any tick updates already posted, so no view is touched after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Deletes the clip if videoUrl names an existing local file, such as a cached download. A
        // remote URL matches no file and is left alone.
        delVideo(videoUrl);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AppLogger.log(VideoStrategyActivity.class.getSimpleName(), ">>>> onDestroy()  this.toString():" + this.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {


        // Toggles only the icon and the isVoice flag. No audio stream is changed here.
        vb.ivAudioControl.setOnClickListener(v -> {
            if (isVoice == true) {
                vb.ivAudioControl.setImageResource(DrawableRes.icon_chat_voice_off);
                isVoice = false;
            } else {
                vb.ivAudioControl.setImageResource(DrawableRes.icon_chat_voice_on);
                isVoice = true;
            }
        });
        // Flips between 1 and 2 and then reopens the camera with the new selection.
        vb.ivCameraSwitch.setOnClickListener(v -> {
            if (CameraID == 1) {
                CameraID = 2;
            } else {
                CameraID = 1;
            }
            changeCamera();
        });
        vb.ivCancel.setOnClickListener(v -> {
            finish();
        });
        // Setting isAccept first makes onHangUpNertcEvent ignore later hang-ups from that source.
        vb.ivAccept.setOnClickListener(v -> {
            isAccept = true;
            checkUserAcceptVideoStrategy();
        });
        vb.ivReject.setOnClickListener(v -> {
            AVChatSoundPlayer.instance().stop();
            finish();
        });
        vb.ivVip.setOnClickListener(v -> {
            ChatHelper.openVip(this);
        });
        // Both labels start at the capped duration, for example "15S".
        vb.tvWaitTime.setText(watchTime + "S");
        vb.tvTimer.setText(watchTime + "S");

        AppLogger.log(TAG, "-----------videoUrl " + videoUrl);
        ImageView coverImageView = vb.player.coverImageView;
        ChatHelper.loadPlainImageFromView(coverImageView, "", coverImageView);
        // Prepares the player with the clip but does not start it; playback begins in
        // setVideoLayoutVisible.
        vb.player.setUp(videoUrl, true, "");
    }

    /**
     * Wait state: camera surface, player and controls are hidden, the caller's avatar and wait
     * text are shown, and the ring loops.
     */
    private void setWaitLayoutVisible() {
        vb.surfaceView.setVisibility(View.GONE);
        vb.player.setVisibility(View.GONE);
        vb.rlControl.setVisibility(View.GONE);
        vb.ivCameraSwitch.setVisibility(View.GONE);
        vb.llTimer.setVisibility(View.GONE);
        vb.ivVip.setVisibility(View.GONE);
        vb.llWait.setVisibility(View.VISIBLE);
        vb.tvWait.setVisibility(View.VISIBLE);
        vb.rlWait.setVisibility(View.VISIBLE);
        vb.ivCallUser.setVisibility(View.VISIBLE);
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
    }

    /**
     * Video state, entered only after the server approves: the ringer stops and the views swap.
     * Showing the SurfaceView lets its surface be created, which triggers initCamera through
     * callback.
     */
    private void setVideoLayoutVisible() {
        AVChatSoundPlayer.instance().stop();
        vb.surfaceView.setVisibility(View.VISIBLE);
        vb.player.setVisibility(View.VISIBLE);
        vb.rlControl.setVisibility(View.VISIBLE);
        vb.ivCameraSwitch.setVisibility(View.VISIBLE);
        vb.llTimer.setVisibility(View.VISIBLE);
        vb.ivVip.setVisibility(View.VISIBLE);

        vb.rlWait.setVisibility(View.GONE);
        vb.llWait.setVisibility(View.GONE);
        vb.tvWait.setVisibility(View.GONE);
        vb.ivCallUser.setVisibility(View.GONE);

        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.priority(Priority.HIGH).fitCenter();
        Glide.with(activity).load(DrawableRes.video_strategy_watch).apply(requestOptions).into(vb.ivTimer);
        // The countdown, the VIP pulse and playback all start together so the timer matches the
        // visible clip.
        startVideoTimer();
        startVipAnimation();
        vb.player.startPlayLogic();
    }

    /**
     * Registers callback so the camera follows the surface lifecycle. It opens on surfaceCreated
     * and is released on surfaceDestroyed.
     */
    private void initSurfaceHolder() {
        surfaceHolder = vb.surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(callback);
    }

    /**
     * A null user leaves the flag, avatar and name at their layout defaults.
     */
    private void initUserData(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        ChatHelper.loadRoundedImageFromView(vb.ivFlag, userBean.nationalFlagUrl, vb.ivFlag, DpUtil.dp2px(5.0F));
        ChatHelper.applyImageOptions(Glide.with(vb.ivCallUser).asDrawable().load(userBean.icon), vb.ivCallUser, 0, 0, -1, -1);
        vb.tvCallUser.setText(userBean.nickname);
    }




    /**
     * Couples the camera to the preview surface. Without it the camera would be opened with
     * nothing to draw on, or kept after the surface is gone.
     */
    public final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            initCamera(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            stopCamera();
        }
    };

    /**
     * Asks the server whether this user may watch. A true flag shows the video and then sends a
     * second, fire-and-forget request whose result is only logged.
     */
    private void checkUserAcceptVideoStrategy() {
        if (checkUserAccept) {
            return;
        }
        checkUserAccept = true;
        // The empty Object is sent as the JSON body, and the response is parsed into
        // UserVideoStrategyRe.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/igRqARtVS_bm9yTsBuDe3A==", new Object(), UserVideoStrategyRe.class, new HttpResponeListenerImpl<UserVideoStrategyRe>() {
            @Override
            public void onFailure(String msg, int code, Throwable throwable) {
                super.onFailure(msg, code, throwable);
                // Responses can arrive after the activity is gone, so UI work is skipped once it
                // is destroyed.
                if (VideoStrategyActivity.this == null || VideoStrategyActivity.this.isDestroyed()) {
                    return;
                }
                checkUserAccept = false;
                ChatHelper.openVip(((Activity) context));
                AppLogger.log(VideoStrategyActivity.class.getSimpleName(), "checkUserAcceptVideoStrategy onFailure errorCode:" + code);
            }

            @Override
            public void onSuccess(String url, UserVideoStrategyRe response) {
                super.onSuccess(url, response);
                if (VideoStrategyActivity.this == null || VideoStrategyActivity.this.isDestroyed()) {
                    return;
                }
                checkUserAccept = false;
                AppLogger.log(VideoStrategyActivity.class.getSimpleName(), "checkUserAcceptVideoStrategy onSuccess response.flag:" + response.flag);
                // False opens the VIP screen and leaves the wait layout in place, so the user can
                // accept again.
                if (response.flag) {
                    setVideoLayoutVisible();
                    MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/TrfAv2juQF9mmpJ9BfMWagZYuSrjYxOcnYepCOcSx7o=", new Object(), Object.class, new HttpResponeListenerImpl<Object>() {
                        @Override
                        public void onFailure(String msg, int code, Throwable throwable) {
                            super.onFailure(msg, code, throwable);
                            AppLogger.log(VideoStrategyActivity.class.getSimpleName(), "addVideoStrategyNumber onFailure errorCode:" + code);
                        }

                        @Override
                        public void onSuccess(String url, Object response) {
                            super.onSuccess(url, response);
                            AppLogger.log(VideoStrategyActivity.class.getSimpleName(), "addVideoStrategyNumber onSuccess");
                        }
                    });
                } else {
                    ChatHelper.openVip(((Activity) context));
                }
            }
        });
    }


    /**
     * Deletes a local file at path if one exists. Any exception, including one from a null path,
     * is printed and swallowed.
     */
    public void delVideo(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OK finishes the activity, which runs onDestroy cleanup. Cancel only dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(context);
        exitDialog.setTitle(getString(StringIds.tips));
        exitDialog.setMessage(getString(StringIds.sure_hung_up));
        exitDialog.setPositiveButton(getString(StringIds.str_ok), (dialog, which) -> {
            finish();
        });
        exitDialog.setNegativeButton(getString(StringIds.str_cancel), (dialog, which) -> {
        });
        exitDialog.show();
    }

    /**
     * Cancels any earlier timer and task so repeated calls never run two countdowns. The first
     * tick fires after one second, then one per second.
     */
    private void startVideoTimer() {
        if (videoTimer != null) {
            videoTimer.cancel();
        }
        if (timerTimeTask != null) {
            timerTimeTask.cancel();
        }
        videoTimer = new Timer();
        timerTimeTask = new TimerTimerTask();
        videoTimer.schedule(timerTimeTask, 1000, 1000);
    }

    /**
     * Counts watchTime down and videoTime up once per second on the Timer's background thread.
     */
    public class TimerTimerTask extends TimerTask {
        public int videoTime = 0;

        private TimerTimerTask() {
        }

        /**
         * Example with watchTime 15: the first tick gives 14 and 1, shown as "14S" and "00:01";
         * the fifteenth tick reaches 0.
         */
        @Override
        public void run() {
            watchTime--;
            videoTime++;

            // At zero it launches the VIP action and closes the screen, skipping the final label
            // update.
            if (watchTime == 0) {
                ((Activity) context).startActivity(new Intent("com.bridatra.chat.vip"));
                finish();
                return;
            }
            // Views may only be touched on the main thread, so the labels are updated through
            // handler.
            handler.post(() -> {
                vb.tvTimer.setText(watchTime + "S");
                vb.tvTime.setText(getTime(videoTime));
            });
        }
    }

    /**
     * Formats seconds as mm:ss, zero-padded below 10 minutes: 7 gives "00:07", 42 gives "00:42",
     * 125 gives m 2 and second 5, so "02:05". Values of 3600 or more return an empty string.
     */
    private String getTime(int time) {
        if (time < 10) {
            return "00:0" + time;
        } else if (time < 60) {
            return "00:" + time;
        } else if (time < 3600) {
            int m = time / 60;
            int second = time - m * 60;
            if (m < 10) {
                if (second < 10) {
                    return "0" + m + ":0" + second;
                }
                return "0" + m + ":" + second;
            }
            if (second < 10) {
                return "" + m + ":0" + second;
            }
            return "" + m + ":" + second;
        }

        return "";
    }

    /**
     * Pulses the VIP button between 40% and full size. Each animator repeats forever and the set
     * duration of 1800 ms applies to each cycle.
     */
    private void startVipAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slide_1_x = ObjectAnimator.ofFloat(vb.ivVip, "scaleX", 0.4f, 1, 0.4f);
        ObjectAnimator slide_1_y = ObjectAnimator.ofFloat(vb.ivVip, "scaleY", 0.4f, 1, 0.4f);

        slide_1_x.setRepeatCount(-1);
        slide_1_y.setRepeatCount(-1);
        animatorSet.setDuration(1800);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(slide_1_x).with(slide_1_y);
        animatorSet.start();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // As in changeCamera, CameraID is mapped to a device index through openCamera.
        camera = openCamera(CameraID);
        if (camera == null) {
            return;
        }
        // Rotates the preview 90 degrees for this portrait screen. It returns early when no camera
        // matches CameraID.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        camera.setParameters(parameters);
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.error(TAG, "相机设置预览失败");
        }
        camera.startPreview();
    }


    /**
     * Releases the current camera before opening the other, since a second Camera.open on a held
     * device fails. Any exception is printed and swallowed, so the preview may end up stopped.
     */
    private void changeCamera() {
        try {
            camera.stopPreview();
            camera.release();
            camera = null;

            if (CameraID == FRONT_TYPE) {
                camera = openCamera(FRONT_TYPE);
            } else if (CameraID == BEHIND_TYPE) {
                camera = openCamera(BEHIND_TYPE);
            }
            camera.setPreviewDisplay(vb.surfaceView.getHolder());
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call twice; the null check makes the second call a no-op.
     */
    private void stopCamera() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Scans every camera. When several share a facing, the last index found wins.
     */
    @SuppressLint("NewApi")
    private Camera openCamera(int type) {
        int frontIndex = -1;
        int backIndex = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraIndex = 0; cameraIndex < cameraCount; cameraIndex++) {
            Camera.getCameraInfo(cameraIndex, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = cameraIndex;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = cameraIndex;
            }
        }
        // Records the requested type even when no matching camera is found and null is returned.
        CameraID = type;
        if (type == FRONT_TYPE && frontIndex != -1) {
            return Camera.open(frontIndex);
        } else if (type == BEHIND_TYPE && backIndex != -1) {
            return Camera.open(backIndex);
        }
        return null;
    }

    /**
     * Any HangupEvent ends the screen, whether or not the user has accepted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangupEvent event) {
        AVChatSoundPlayer.instance().stop();
        finish();
    }

    /**
     * This hang-up only closes the screen while it is still ringing. After acceptance the
     * countdown decides when it ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpNertcEvent(HangUpNertcEvent event) {
        if (!isAccept) {
            AVChatSoundPlayer.instance().stop();
            finish();
        }
    }
}
