/*
 * Runs a side-scrolling jump mini-game inside a fixed-height frame: a spinning icon hops between
 * randomly generated platforms held in a horizontal RecyclerView. setUp builds the first 100
 * platforms and all animators, then startPlay begins a loop. scheduleNextJump scrolls the list at
 * constant speed, jumpToNext animates a jump with a matching scroll, and JumpAnimationListener, on
 * landing, advances currentIndex, appends one platform, plays sounds and a bounce, then calls
 * scheduleNextJump again. When the next platform is higher and canJump is false, the loop parks in
 * state 4 until taps on avatarView raise the icon far enough for returnToStart to make the jump.
 * Landing on targetIndex ends the loop and hands control to the listener's activity.
 */
package com.lannelio.wooui.views.playloading;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bridatra.chat.ui.match.MatchCallActivity;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.local.KeyValueData;

import app.ui.binding.SplashBinding;
import app.ui.dialog.AnimationStarter;
import app.chat.ui.match.callback.MatchResultListener;
import app.ui.kit.R;
import app.ui.binding3.GameBoardBinding;
import app.ui.binding3.ListContainerBinding;
import ui.effects.JumpAdapter;
import ui.effects.JumpBean;
import ui.effects.PlayLoadingFadeListener;
import ui.effects.SoundEffectPlayer;
import ui.effects.SoundLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * setUp must run once before startPlay, because startPlay uses rotateAnimator and adapter, which
 * only setUp creates; setUp in turn needs views, which onFinishInflate builds.
 */
public class PlayLoadingView extends FrameLayout {

    /**
     * Every use casts this to MatchCallActivity.MatchCallHelper, so any listener passed in must be
     * that type.
     */
    public PlayLoadingListener listener;
    public ListContainerBinding views;
    public JumpAdapter adapter;
    public LinearLayoutManager layoutManager;

    public ObjectAnimator rotateAnimator;
    public AccelerateInterpolator accelerateInterpolator;
    public ObjectAnimator returnAnimator;
    /**
     * Icon translationY recorded at the first tap of a waiting round. Taps measure how far the
     * icon has been raised above it, and returnToStart lands relative to it. It is only meaningful
     * while hasSavedPosition is true, and each landing clears that flag.
     */
    public float savedTranslationY;
    public ObjectAnimator jumpAnimator;
    /**
     * Scroll speed in px per ms; at a 1080 px wide screen this is 180 px / 1000 ms = 0.18 px/ms.
     * acceleration is in px per ms squared; at that width it is 45 / 100000 = 0.00045.
     */
    public float speed;
    public float acceleration;
    public int iconSize;
    public int padding = 0;
    public int minGap = 0;
    public int baseGap = 0;
    /**
     * A new platform's landTop must differ from the previous one's by at least this many px; it is
     * five px below baseGap.
     */
    public int minGapThreshold = 0;
    public ObjectAnimator settleAnimator;
    public long rotateDuration = 2000L;
    public long jumpDuration = 1500L;
    public long baseDuration = 1000L;
    public boolean started = false;
    /**
     * Play state: 1 while a jump runs, 2 right after a landing, 3 while scrolling toward the next
     * jump, and 4 while waiting for taps. The starting value is 4, but taps only act on it once
     * started is true.
     */
    public int state = 4;
    /**
     * Adapter position the icon stands on. setUp starts it at 1, and it only grows, by one per
     * completed landing.
     */
    public int currentIndex = 0;
    public int containerHeight;
    public boolean reversed;
    public Handler handler;
    public boolean hasSavedPosition;
    public ClientMatchRe matchResponse;
    /**
     * Landing on this position ends play. currentIndex starts at 1 and only increments, so with
     * the default of 0 the end branch is not reached.
     */
    public int targetIndex = 0;
    public AnimatorSet tipAnimatorSet;

    public JumpAnimationListener animListener;
    public ObjectAnimator tipTranslateAnimator;
    public ObjectAnimator tipAlphaAnimator;
    /**
     * When true, an upward jump runs on its own; when false, jumpToNext stops in state 4 and waits
     * for taps.
     */
    public boolean canJump = false;
    public AnimatorSet headUpTailSet;
    public SoundEffectPlayer soundPlayer;
    public ObjectAnimator itemBounceAnimator;
    /**
     * Sound id played on an ordinary landing: 2 after a level or downward jump, 1 after an upward
     * one or after returnToStart.
     */
    public int pendingStage;
    /**
     * Mirrors whether returnAnimator is running, through the listener added in setUp.
     */
    public boolean animating;
    public boolean initialized = false;

    public PlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Posts to the main looper, so the delayed advance touches animators and the RecyclerView
        // on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        animListener = new JumpAnimationListener();
        hasSavedPosition = false;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_play_loading, this);

        // The player is a process-wide singleton, so constructing another view reconfigures the
        // same instance.
        SoundEffectPlayer player = SoundEffectPlayer.InstanceHolder.instance;
        soundPlayer = player;
        // Releasing the old pool before replacing it frees its streams and loaded sounds. The
        // fresh id maps below are then filled again by SoundLoadTask.
        if (player.soundPool != null) {
            player.soundPool.release();
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Usage 14 is USAGE_GAME and content type 2 is CONTENT_TYPE_MUSIC; up to 20 sounds may
            // play at once.
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(14).setContentType(2).build();
            player.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(20).build();
        } else {
            // Older platforms use the legacy constructor: 20 streams, stream type 3
            // (STREAM_MUSIC), quality 1.
            player.soundPool = new SoundPool(20, 3, 1);
        }
        player.soundIds = new HashMap<>();
        player.alternateSoundIds = new HashMap<>();
        // Sounds load on a background thread. shutdown still lets the queued task finish, so the
        // thread ends once loading is done.
        ExecutorService loader = Executors.newSingleThreadExecutor();
        loader.execute(new SoundLoadTask(player, context));
        loader.shutdown();
    }

    public void setUp() {
        // Guard so that repeated calls do not rebuild the list and animators or add duplicate
        // listeners.
        if (initialized) {
            return;
        }
        initialized = true;
        reversed = false;
        // The 400 dp height is the same bound getJumpBean uses to clamp each platform's bottom
        // edge.
        containerHeight = dpToPx(getContext(), 400.0f);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = containerHeight;
        setLayoutParams(params);
        currentIndex = 1;
        iconSize = dpToPx(getContext(), 40.0f);
        minGap = dpToPx(getContext(), 40.0f);
        padding = dpToPx(getContext(), 10.0f);
        baseGap = dpToPx(getContext(), 30.0f);
        minGapThreshold = baseGap - 5;

        dpToPx(getContext(), 90.0f);
        // Converts a 60 dp distance per baseDuration into px per ms. scheduleNextJump divides a
        // distance by this value to get a scroll time.
        speed = (1.0f * dpToPx(getContext(), 60.0f)) / ((float) baseDuration);
        acceleration = (1.0f * dpToPx(getContext(), 15.0f)) / 100000.0f;

        adapter = new JumpAdapter();
        adapter.defaultWidth = dpToPx(getContext(), 90.0f);
        adapter.ballSize = iconSize;
        adapter.ringSize = dpToPx(getContext(), 52.0f);

        // Orientation 0 is horizontal, not reversed, so platforms run left to right.
        layoutManager = new LinearLayoutManager(getContext(), 0, false);
        views.listView.setLayoutManager(layoutManager);
        views.listView.setAdapter(adapter);

        // The list starts with 100 platforms; each later jump appends one more through
        // createNextJumpBean.
        ArrayList<JumpBean> beans = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            JumpBean jumpBean = getJumpBean();
            // The first two items never carry gold. An item whose landTop is greater than the
            // previous one also loses gold; that decision uses the difference before any spacing
            // adjustment.
            if (i <= 1) {
                jumpBean.hasGold = false;
            }
            if (i > 0) {
                JumpBean previous = beans.get(i - 1);
                int sub = jumpBean.landTop - previous.landTop;
                if (Math.abs(sub) < minGapThreshold) {
                    // When sub is zero, signum is zero and the value equals previous.landTop.
                    // Otherwise the new top is pushed exactly minGapThreshold away in the same
                    // direction.
                    int adjustedOffset = (int) ((Math.signum(sub) * minGapThreshold) + previous.landTop);
                    // A push upward that ends above the 205 dp lower bound is replaced by a push
                    // downward, so landTop never drops below the range getJumpBean draws from.
                    if (Math.abs(adjustedOffset) < dpToPx(getContext(), 205.0f)) {
                        adjustedOffset = previous.landTop + minGapThreshold;
                    }
                    jumpBean.landTop = adjustedOffset;
                    // targetY follows landTop, so it must be recomputed after any move.
                    jumpBean.targetY = computeTargetY(jumpBean);
                }
                if (sub > 0) {
                    jumpBean.hasGold = false;
                }
                beans.add(jumpBean);
            } else {
                beans.add(jumpBean);
            }
        }
        adapter.addData(beans);

        // Item 1 is the starting platform, which matches currentIndex.
        JumpBean itemData = adapter.getItem(currentIndex);
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) views.iconView.getLayoutParams();
        // Centers the icon horizontally on item 1. With defaultWidth 270 and iconSize 120, the
        // margin is 270 + 135 - 60 = 345 px.
        iconParams.setMarginStart((adapter.defaultWidth * 1) + (adapter.defaultWidth / 2) - (iconSize / 2));
        int size = iconSize;
        iconParams.height = size;
        iconParams.width = size;
        views.iconView.setLayoutParams(iconParams);
        // Puts the icon's bottom edge on the platform's targetY.
        views.iconView.setTranslationY((float) (itemData.targetY - iconSize));


        FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) views.closeView.getLayoutParams();
        headParams.setMarginStart((adapter.defaultWidth * 1) + (adapter.defaultWidth / 2) - (iconSize / 2));
        int headWidth = iconSize;
        // closeView is a strip a quarter as tall as the icon, centered vertically on targetY.
        int headHeight = headWidth / 4;
        headParams.height = headHeight;
        headParams.width = headWidth;
        views.closeView.setLayoutParams(headParams);
        ImageView head = views.closeView;
        head.setTranslationY((float) (itemData.targetY - headHeight / 2));

        int direction = reversed ? -1 : 1;
        // Rotation runs clockwise, or counter-clockwise when reversed; reversed is set to false
        // just above.
        rotateAnimator = ObjectAnimator.ofFloat(views.iconView, "rotation", new float[]{0f, (((float) direction) * 360f)});
        // Repeat count -1 is INFINITE and mode 1 is RESTART, so the spin loops until cancelled.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setRepeatMode(1);
        rotateAnimator.setDuration(rotateDuration);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // Both tip animators start with a placeholder value; the real values are set on each gold
        // landing.
        tipTranslateAnimator = ObjectAnimator.ofFloat(views.bottomLayout, "translationY", new float[]{0.0f});
        tipTranslateAnimator.setDuration(600);
        tipTranslateAnimator.setInterpolator(new LinearInterpolator());

        tipAlphaAnimator = ObjectAnimator.ofFloat(views.bottomLayout, "alpha", new float[]{0.0f});
        tipAlphaAnimator.setDuration(600);
        tipAlphaAnimator.setInterpolator(new LinearInterpolator());
        headUpTailSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animator_head_up_tail);
        headUpTailSet.setTarget(views.closeView);
// jumpAnimator translationY
        jumpAnimator = ObjectAnimator.ofFloat(views.iconView, "translationY", new float[]{0.0f});
        // The same AccelerateInterpolator drives the jump and, through smoothScrollList with
        // stage2 true, the list scroll, so the fall and the scroll speed up together.
        accelerateInterpolator = new AccelerateInterpolator(0.4f);
        jumpAnimator.setInterpolator(accelerateInterpolator);
// settleAnimator translationY
        settleAnimator = ObjectAnimator.ofFloat(views.iconView, "translationY", new float[]{0.0f});
        settleAnimator.setInterpolator(accelerateInterpolator);

        itemBounceAnimator = ObjectAnimator.ofFloat(views.iconView, "translationY", new float[]{0.0f});
        itemBounceAnimator.setInterpolator(accelerateInterpolator);

        // This permanent listener is what moves the game forward after each normal jump.
        jumpAnimator.addListener(animListener);
        jumpAnimator.addUpdateListener(animListener);
// returnAnimator translationY
        returnAnimator = ObjectAnimator.ofFloat(views.iconView, "translationY", new float[]{0.0f});
        returnAnimator.setInterpolator(new DecelerateInterpolator());
        returnAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animator) {

            }

            public void onAnimationEnd(Animator animator) {
                animating = false;
            }

            public void onAnimationCancel(Animator animator) {
                animating = false;
            }

            public void onAnimationStart(Animator animator) {
                animating = true;
            }
        });
        // The root consumes every touch, so no touch passes to views beneath this one.
        views.rootView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        views.avatarView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    MatchCallActivity.MatchCallHelper helper = (MatchCallActivity.MatchCallHelper) listener;
                }

                // The first tap only starts play.
                if (!started) {
                    startPlay();
                    return;
                }

                // Taps act only while waiting. returnToStart sets state to 1, so further taps are
                // ignored until the next landing.
                if (state == 4) {
                    returnAnimator.cancel();
                    JumpBean bean1 = adapter.getItem(currentIndex);
                    // While waiting, gap is negative: the next platform sits higher on screen by
                    // |gap| px.
                    int gap = adapter.getItem(currentIndex + 1).targetY - bean1.targetY;
                    float iconTranslationY = views.iconView.getTranslationY();
                    float raisedY = iconTranslationY - (float) baseGap;
                    // If the climb is smaller than one raise step, a single tap is enough and the
                    // jump happens at once.
                    if (baseGap > Math.abs(gap)) {
                        savedTranslationY = iconTranslationY;
                        if (state != 1) {
                            returnToStart();
                        }
                    } else if (hasSavedPosition && Math.abs(savedTranslationY - raisedY) > Math.abs(gap)) {
                        if (state != 1) {
                            returnToStart();
                        }
                    } else if (state != 1) {
                        // Only the first tap of a round records the base position, so later taps
                        // measure the total raise against it.
                        if (!hasSavedPosition) {
                            savedTranslationY = iconTranslationY;
                            hasSavedPosition = true;
                        }

                        // The repeated start value holds briefly, then the icon rises by baseGap
                        // and falls back to the saved base unless another tap interrupts it.
                        returnAnimator.setFloatValues(iconTranslationY, iconTranslationY, iconTranslationY - (float) baseGap, savedTranslationY);
                        returnAnimator.setDuration(450);
                        returnAnimator.start();
                    }

                    soundPlayer.playSound(5);
                    float currentY = views.iconView.getTranslationY();
                    // Sets the strip just above the icon's bottom edge, iconSize / 8 px up, before
                    // its animation runs.
                    views.closeView.setTranslationY(currentY + (float) iconSize - (float) (iconSize / 8));
                    views.closeView.setAlpha(1.0f);
                    headUpTailSet.start();
                }
            }
        });
    }

    /**
     * Draws a random platform: width 60 to 71 dp, top 205 to 349 dp, height 84 to 139 dp.
     */
    private JumpBean getJumpBean() {
        JumpBean bean = new JumpBean();
        bean.landWidth = dpToPx(getContext(), randomBetween(60, 72));
        bean.landTop = dpToPx(getContext(), randomBetween(205, 350));
        bean.landHeight = dpToPx(getContext(), randomBetween(84, 140));
        // Keeps landTop + landHeight within 400 dp, which is the container height set in setUp.
        if (bean.landHeight + bean.landTop > dpToPx(getContext(), 400.0f)) {
            bean.landHeight = dpToPx(getContext(), 400.0f) - bean.landTop;
        }
        bean.stepWidth = (int) (bean.landWidth * 0.5506692f);
        bean.kind = 1;
        bean.targetY = computeTargetY(bean);
        // randomBetween(1, 10) yields 1 to 9, so 4 of the 9 outcomes give gold.
        bean.hasGold = randomBetween(1, 10) % 2 == 0;
        return bean;
    }

    /**
     * Scales dp by screen width against a 360 dp wide design, not by display density, and
     * truncates. At 1080 px wide, 40 dp becomes 120 px.
     */
    public static int dpToPx(Context context, float dp) {
        float widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        return (int) ((1.0f * dp) / 360.0f * widthPixels);
    }

    /**
     * Static helper through which the delayed Runnable in scheduleNextJump calls jumpToNext.
     */
    public static void advance(PlayLoadingView view) {
        view.jumpToNext();
    }

    /**
     * targetY is the line the icon's bottom rests on; setUp places the icon at targetY - iconSize.
     */
    public final int computeTargetY(JumpBean bean) {
        int unit = dpToPx(getContext(), 35.0f);
        // Example: with a 105 px unit the result is landTop + 7.
        return (int) (bean.landTop + 0.06692161f * unit);
    }

    /**
     * Decides the jump to the next platform. A level or lower target jumps at once, a higher one
     * jumps only when canJump is true, and otherwise play parks in state 4. A started jump also
     * scrolls the list by the horizontal distance between the two platforms over the same
     * duration.
     */
    public final void jumpToNext() {
        JumpBean bean = adapter.getItem(currentIndex);
        JumpBean nextBean = adapter.getItem(currentIndex + 1);
        int gap = nextBean.targetY - bean.targetY;
        float iconTranslationY = views.iconView.getTranslationY();
        int pad = padding * 2;
        // Falling-body time t = sqrt(2d / a), with d = |gap| plus twice the padding. At a 1080 px
        // width, with padding 30 and acceleration 0.00045, a gap of 120 gives sqrt(360 / 0.00045)
        // ≈ 894 ms.
        int duration = (int) Math.sqrt((double) (((pad + Math.abs(gap)) * 2) / acceleration));
        if (gap >= 0) {
            pendingStage = 2;
            // Small hop: up by padding, then down to the lower target.
            jumpAnimator.setFloatValues(iconTranslationY, iconTranslationY - (float) padding, iconTranslationY + (float) gap);
        } else if (!canJump) {
            state = 4;
            if (listener != null) {
                MatchCallActivity.MatchCallHelper helper = (MatchCallActivity.MatchCallHelper) listener;
                MatchCallActivity activity = helper.activity;
                if (activity.playWaitingShown) {
                    return;
                }
                activity.playWaitingShown = true;
                // The stored count stops at 3. Counts 0, 1 and 2 show the hint and store 1, 2 and
                // 3; at count 3 the hint stays hidden and nextCount 4 returns without storing.
                int count = KeyValueData.getInstance().getPlayWaitingNum();
                if (count < 3) {
                    helper.activity.vb.progressLayer.setVisibility(View.VISIBLE);
                    helper.activity.vb.hintText.setVisibility(View.VISIBLE);
                    helper.activity.vb.footerText.setVisibility(View.GONE);
                }
                int nextCount = count + 1;
                if (nextCount >= 4) {
                    return;
                }
                KeyValueData.getInstance().setPlayWaitingNum(nextCount);
            }
            return;
        } else {
            pendingStage = 1;
            // Overshoots by minGap above the higher platform, then settles onto it.
            jumpAnimator.setFloatValues(iconTranslationY, (iconTranslationY - (float) Math.abs(gap)) - (float) minGap, iconTranslationY - (float) Math.abs(gap));
        }
        jumpAnimator.setDuration(duration);
        jumpAnimator.start();

        ListContainerBinding binding = views;
        // Both positions must have laid-out view holders here, since the holders are dereferenced
        // directly.
        GameBoardBinding current = GameBoardBinding.bind(((BaseViewHolder) binding.listView.findViewHolderForLayoutPosition(currentIndex)).itemView);
        GameBoardBinding next = GameBoardBinding.bind(((BaseViewHolder) binding.listView.findViewHolderForLayoutPosition(currentIndex + 1)).itemView);

        int[] currentLoc = new int[2];
        current.jumpLandImage.getLocationOnScreen(currentLoc);
        int currentX = currentLoc[0];
        int[] nextLoc = new int[2];
        next.jumpLandImage.getLocationOnScreen(nextLoc);
        int nextX = nextLoc[0] - currentX;
        // Moves the next platform to where the current one is, less the current stepWidth. When
        // reversed, it adds the next platform's stepWidth instead.
        smoothScrollList(reversed ? nextX + nextBean.stepWidth : (nextX - bean.stepWidth), duration, true);
    }

    /**
     * The started guard makes repeated calls harmless, and the first tap of avatarView goes
     * through here.
     */
    public void startPlay() {
        if (started) {
            return;
        }
        rotateAnimator.start();
        scheduleNextJump();
        started = true;
    }

    public final void scheduleNextJump() {
        JumpBean bean = adapter.getItem(currentIndex);
        // On item 1 the icon starts at the platform's center, so only half a step is scrolled.
        int distance = currentIndex == 1 ? bean.stepWidth / 2 : bean.stepWidth;
        if (distance > 0) {
            state = 3;
            // Constant-speed scroll time. With stepWidth 100 and speed 0.18 px/ms this gives 555
            // ms, after which the jump fires.
            int duration = (int) ((distance * 1.0f) / speed);
            smoothScrollList((float) (distance * (reversed ? -1 : 1)), duration, false);
            // Appending one platform per step keeps the list ahead of the icon.
            adapter.addData(createNextJumpBean());
            // cancelAnimations removes this pending callback through removeCallbacksAndMessages.
            handler.postDelayed(new Runnable() {
                public void run() {
                    advance(PlayLoadingView.this);
                }
            }, (long) duration);
        } else {
            jumpToNext();
        }
    }

    /**
     * Performs the jump the taps earned. The icon rises minGap above its current position, then
     * lands at savedTranslationY + gap, which is the higher platform measured from the base of the
     * round, not from where the taps left the icon.
     */
    public final void returnToStart() {
        JumpBean bean = adapter.getItem(currentIndex);
        JumpBean nextBean = adapter.getItem(currentIndex + 1);
        state = 1;
        pendingStage = 1;
        int gap = nextBean.targetY - bean.targetY;
        float iconTranslationY = views.iconView.getTranslationY();
        returnAnimator.setFloatValues(iconTranslationY, iconTranslationY - (float) minGap, savedTranslationY + (float) gap);
        float pad = padding * 2;
        // Same falling-body formula as jumpToNext, with the distance taken from the current
        // position to the landing point.
        int duration = (int) Math.sqrt((double) ((int) (Math.abs((savedTranslationY + (float) gap) - iconTranslationY) + pad) * 2 / acceleration));
        returnAnimator.setDuration(duration);
        // A one-shot copy of the landing listener runs the shared landing logic, then detaches
        // itself so later tap-raise animations on returnAnimator do not count as landings.
        JumpAnimationListener endListener = new JumpAnimationListener(true, returnAnimator);
        returnAnimator.addListener(endListener);
        returnAnimator.addUpdateListener(endListener);
        returnAnimator.start();
        ListContainerBinding containerBinding = views;
        GameBoardBinding binding = GameBoardBinding.bind(((BaseViewHolder) containerBinding.listView.findViewHolderForLayoutPosition(currentIndex)).itemView);
        int[] currentLoc = new int[2];
        binding.jumpLandImage.getLocationOnScreen(currentLoc);
        int currentX = currentLoc[0];
        Object nextItemView = ((BaseViewHolder) containerBinding.listView.findViewHolderForLayoutPosition(currentIndex + 1)).itemView;
        GameBoardBinding nextBinding = GameBoardBinding.bind(((View) nextItemView));
        int[] nextLoc = new int[2];
        nextBinding.jumpLandImage.getLocationOnScreen(nextLoc);
        int deltaX = nextLoc[0] - currentX;
        // Passes stage2 false, so this scroll eases in and out instead of accelerating with the
        // fall.
        smoothScrollList(reversed ? deltaX + nextBean.stepWidth : (deltaX - bean.stepWidth), duration, false);
    }

    /**
     * Builds the next platform with the same spacing rules as setUp, but compares it against the
     * adapter's last item. Example at 1080 px with threshold 85: previous 650 and new 620 give sub
     * -30; 565 lies above the 615 px bound, so landTop becomes 735, and gold is kept because sub
     * was negative.
     */
    public final JumpBean createNextJumpBean() {
        JumpBean bean = getJumpBean();
        BaseQuickAdapter baseAdapter = adapter;
        JumpBean last = (JumpBean) baseAdapter.getItem(baseAdapter.getItemCount() - 1);
        int sub = bean.landTop - last.landTop;
        if (Math.abs(sub) < minGapThreshold) {
            int adjustedOffset = (int) ((Math.signum(sub) * minGapThreshold) + last.landTop);
            if (Math.abs(adjustedOffset) < dpToPx(getContext(), 205.0f)) {
                adjustedOffset = last.landTop + minGapThreshold;
            }
            bean.landTop = adjustedOffset;
            bean.targetY = computeTargetY(bean);
        }

        if (sub > 0) {
            bean.hasGold = false;
        }
        return bean;
    }

    /**
     * Returns min up to max - 1, since Math.random is below 1 and the cast truncates.
     */
    public final int randomBetween(int min, int max) {
        return (int) (Math.random() * (max - min) + min);
    }

    /**
     * Scrolls only horizontally. stage2 true reuses the jump's accelerating curve; false uses an
     * accelerate-decelerate curve.
     */
    public final void smoothScrollList(float target, int duration, boolean stage2) {
        if (stage2) {
            views.listView.smoothScrollBy((int) target, 0, accelerateInterpolator, duration);
        } else {
            views.listView.smoothScrollBy((int) target, 0, new AccelerateDecelerateInterpolator(), duration);
        }
    }

    /**
     * Stops all motion, including the delayed jump, the spin, every animator and the list scroll.
     * Cancelling jumpAnimator or returnAnimator makes JumpAnimationListener skip its landing
     * logic.
     */
    public final void cancelAnimations() {
        handler.removeCallbacksAndMessages(null);
        if (rotateAnimator != null) rotateAnimator.cancel();
        if (returnAnimator != null) returnAnimator.cancel();
        if (jumpAnimator != null) jumpAnimator.cancel();
        if (settleAnimator != null) settleAnimator.cancel();
        if (itemBounceAnimator != null) itemBounceAnimator.cancel();
        if (tipAnimatorSet != null) tipAnimatorSet.cancel();
        if (headUpTailSet != null) headUpTailSet.cancel();

        if (views != null) {
            views.listView.stopScroll();
            views.listView.stopNestedScroll();
        }

        if (adapter != null) {
            // Per-item animators held by the adapter are cancelled, then the maps are emptied so
            // cancelled animators are not kept.
            Iterator iterator = adapter.rotateAnimators.values().iterator();
            while (iterator.hasNext()) ((ObjectAnimator) iterator.next()).cancel();
            iterator = adapter.jumpAnimators.values().iterator();
            while (iterator.hasNext()) ((ObjectAnimator) iterator.next()).cancel();
            adapter.rotateAnimators.clear();
            adapter.jumpAnimators.clear();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        int id = R.id.fl_touch;
        FrameLayout touchLayout = (FrameLayout) findViewById(id);
        if (touchLayout != null) {
            id = R.id.iv_click_jump;
            ImageView clickJumpView = (ImageView) findViewById(id);
            if (clickJumpView != null) {
                id = R.id.iv_head;
                ImageView headView = (ImageView) findViewById(id);
                if (headView != null) {
                    id = R.id.iv_head_round;
                    ImageView headRoundView = (ImageView) findViewById(id);
                    if (headRoundView != null) {
                        id = R.id.ll_add_success;
                        LinearLayout addSuccessLayout = (LinearLayout) findViewById(id);
                        if (addSuccessLayout != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) findViewById(id);
                            if (recyclerView != null) {
                                views = new ListContainerBinding(
                                        this,
                                        touchLayout,
                                        clickJumpView,
                                        headView,
                                        headRoundView,
                                        addSuccessLayout,
                                        recyclerView);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(id);
        // The exception names the missing resource, so a layout lacking any of the six views fails
        // at inflation.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setOnPlayLoadingListener(PlayLoadingListener listener) {
        this.listener = listener;
    }

    public interface PlayLoadingListener {
    }

    /**
     * Turns the end of a jump into the next step of play. An instance created with removeAfterEnd
     * detaches itself from watchedAnimator after a normal landing or after a cancel.
     */
    public class JumpAnimationListener implements Animator.AnimatorListener,
            ValueAnimator.AnimatorUpdateListener {
        public boolean removeAfterEnd;
        public ObjectAnimator watchedAnimator;
        /**
         * Animator.cancel calls onAnimationCancel and then onAnimationEnd, so this flag keeps a
         * cancelled jump from counting as a landing.
         */
        private boolean cancelled;

        public JumpAnimationListener() {
        }

        public JumpAnimationListener(boolean removeAfterEnd, ObjectAnimator animator) {
            this.removeAfterEnd = removeAfterEnd;
            this.watchedAnimator = animator;
        }

        public void onAnimationStart(Animator animation) {
            cancelled = false;
            // Any jump that starts puts play in state 1, which blocks taps.
            state = 1;
        }

        public void onAnimationEnd(Animator animation) {
            if (cancelled) {
                if (removeAfterEnd && watchedAnimator != null) {
                    watchedAnimator.removeListener(this);
                    watchedAnimator.removeUpdateListener(this);
                }
                return;
            }
            state = 2;
            // Landing advances one platform and starts a fresh tap round.
            currentIndex++;
            hasSavedPosition = false;

            // Final platform: plays the success sound and reveals the result UI. It returns
            // without scheduling another jump, which ends the loop.
            if (currentIndex == targetIndex) {
                soundPlayer.playSound(3);

                if (listener != null) {
                    ClientMatchRe response = matchResponse;
                    MatchCallActivity.MatchCallHelper helper = (MatchCallActivity.MatchCallHelper) listener;
                    helper.activity.vb.container.setVisibility(View.GONE);
                    helper.activity.vb.contentLayer.setVisibility(View.VISIBLE);
                    helper.activity.vb.outlinedText.setVisibility(View.GONE);
                    helper.activity.vb.gifView.setVisibility(View.VISIBLE);
                    helper.activity.vb.gifView.setLoopCount(1);
                    helper.activity.vb.gifView.play();

                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(helper.activity.vb.outlinedText, "scaleX", 0.0f, 1.1f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(helper.activity.vb.outlinedText, "scaleY", 0.0f, 1.1f, 1.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(600);
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.addListener(new MatchResultListener(helper, response));

                    // The scale-in of the outlined text starts after one loop of the gif.
                    helper.activity.handler.postDelayed(new AnimationStarter(helper, animatorSet), helper.activity.vb.gifView.getDuration());
                }

                // Stops the endless spin now that play is over.
                rotateAnimator.cancel();
                return;
            }

            adapter.addData(createNextJumpBean());
            JumpBean currentBean = adapter.getItem(currentIndex);

            // A gold platform plays sound 4 and floats a tip up 40 dp while it fades out; other
            // landings play the pendingStage sound.
            if (currentBean.hasGold) {
                soundPlayer.playSound(4);

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) views.bottomLayout.getLayoutParams();

                lp.topMargin = dpToPx(getContext(), 100.0f);
                views.bottomLayout.setLayoutParams(lp);
                views.bottomLayout.setAlpha(1.0f);
                views.bottomLayout.setVisibility(View.VISIBLE);

                float translationY = views.bottomLayout.getTranslationY();

                //往上移动
                tipTranslateAnimator.setFloatValues(
                        translationY,
                        translationY - dpToPx(getContext(), 40.0f)
                );

//最后透明度变成0
                tipAlphaAnimator.setFloatValues(1.0f, 0.0f);
                tipTranslateAnimator.addListener(new PlayLoadingFadeListener(PlayLoadingView.this, translationY));

//一起播放动画
                tipAnimatorSet = new AnimatorSet();
                tipAnimatorSet.playTogether(tipAlphaAnimator, tipTranslateAnimator);
                // The set's 800 ms duration replaces the 600 ms each child was given in setUp.
                tipAnimatorSet.setDuration(800);
                tipAnimatorSet.start();
            } else {
                soundPlayer.playSound(pendingStage);
            }

            // Gold is collected once; the "gold" payload lets the adapter update that item without
            // a full rebind.
            adapter.getItem(currentIndex).hasGold = false;
            adapter.notifyItemChanged(currentIndex, "gold");

            Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    // Clearing the listeners keeps them from piling up, since a new one is added
                    // on every landing.
                    settleAnimator.removeAllListeners();
                    scheduleNextJump();
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            };

            ListContainerBinding childView = views;


            GameBoardBinding childBinding = GameBoardBinding.bind(((BaseViewHolder) childView.listView.findViewHolderForLayoutPosition(currentIndex)).itemView);

            //执行当前跳变位置下面的图片自上弹到下
            itemBounceAnimator.setTarget(childBinding.bgImage);

            // Bounces the platform's background down 10 px and back over 200 ms, together with the
            // icon.
            float childBingViewTranslationY = childBinding.bgImage.getTranslationY();
            itemBounceAnimator.setFloatValues(childBingViewTranslationY,
                    childBingViewTranslationY + 10.0f,
                    childBingViewTranslationY
            );
            itemBounceAnimator.setDuration(200);
            itemBounceAnimator.start();


            //执行图标自上弹到下
            float iconViewTranslationY = views.iconView.getTranslationY();
            settleAnimator.setFloatValues(
                    iconViewTranslationY,
                    iconViewTranslationY + 10.0f,
                    iconViewTranslationY
            );
            settleAnimator.setDuration(200);
            settleAnimator.start();
            //图标弹跳结束后移除监听并安排下一跳
            settleAnimator.addListener(animatorListener);


            // Detaches only after a normal landing that is not the final one; the final-landing
            // branch returns before this point.
            if (removeAfterEnd && watchedAnimator != null) {
                watchedAnimator.removeListener(this);
                watchedAnimator.removeUpdateListener(this);
            }
        }

        public void onAnimationUpdate(ValueAnimator animation) {
        }

        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        public void onAnimationRepeat(Animator animation) {
        }
    }
}
