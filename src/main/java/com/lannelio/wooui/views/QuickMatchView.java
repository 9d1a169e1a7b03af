/*
 * Runs a timed showcase over a horizontal list. A main-looper handler fires every cycleDelay plus
 * animTime milliseconds. Each cycle zooms one of the binding's two views, rootView or firstFrame,
 * in while the other slides left and fades, hides the next list item with a "hide" payload and
 * scrolls the list one step. setData supplies the items and starts the cycle the first time the
 * adapter goes from empty to filled, so onFinishInflate must already have built the binding and
 * adapter. hideStep and visibleCount carry progress between cycles, and the animator set fields
 * let the lifecycle observer cancel running animations on destroy.
 */
package com.lannelio.wooui.views;

import android.annotation.SuppressLint;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.widget.R;
import app.ui.binding3.PanelBinding;
import ui.listeners.MatchAnimStateListener;
import ui.listeners.ViewResetListenerA;
import ui.listeners.ViewResetListenerB;

import java.util.List;

public class QuickMatchView extends RelativeLayout {

    private int animTime = 500; //缩放动画的时间
    private long cycleDelay = 3000; //循环间隔

    /**
     * Like baseOffset, this passes through dpToPx before use, and it is also the distance the list
     * scrolls each cycle.
     */
    private int stepSpacing = 25; // 每一步的平移距离
    private int baseOffset = 20; // 基础偏移量

    public PanelBinding binding;
    private MatchAdapter adapter;

    /**
     * Set to 1 when the first data arrives and raised after every odd or even cycle; the handler
     * subtracts it from the item count to decide when to append the items again.
     */
    private int visibleCount;
    /**
     * Number of cycles run so far: 0 selects the first zoom, and odd and even values alternate
     * which view fades out. It is also the adapter position hidden in that cycle.
     */
    private int hideStep;
    /**
     * Assigned here only at step 0. Every later start and end position is computed from it, so the
     * two views alternate between the same two offsets instead of accumulating movement.
     */
    public float lastTranslationX;
    public boolean animationDone;

    public abstract static class AdapterCallback<T> {
    }

    private LifecycleOwner lifecycleOwner;

    public QuickMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the panel layout straight into this RelativeLayout; the lookups in
        // onFinishInflate depend on these children.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_quick_match, this);

        // Cleanup is tied to the host only when the context is itself a LifecycleOwner; with any
        // other context no observer is registered.
        if(context instanceof LifecycleOwner ){
            lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // On destroy the observer unregisters itself, drops every pending cycle
                    // message so the handler stops rescheduling, and cancels each animator set
                    // that has been created; fields still null were never started.
                    if(event == Lifecycle.Event.ON_DESTROY) {
                        ((LifecycleRegistry)lifecycleOwner.getLifecycle()).removeObserver(this); //移除监听
                        handler.removeCallbacksAndMessages(null);
                        quickAdapter = null;
                        if (initialSet != null) {
                            initialSet.cancel();
                        }
                        if (oddStepSet != null) {
                            oddStepSet.cancel();
                        }
                        if (oddRevealSet != null) {
                            oddRevealSet.cancel();
                        }
                        if (evenStepSet != null) {
                            evenStepSet.cancel();
                        }
                        if (evenRevealSet != null) {
                            evenRevealSet.cancel();
                        }
                    }
                }
            });
        }
    }


    /**
     * Scales against a 360-unit screen width rather than density: on a 1080-pixel-wide screen, 20
     * gives 20 / 360 * 1080 = 60 pixels, and the cast truncates any fraction.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (dp / 360 * scale);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 逐个查找必需的子View，缺失时抛出异常
        int id = R.id.fl_head;
        // Each lookup first stores its id, so breaking out of the labelled block leaves id naming
        // the missing view for the exception message; the return is reached only when all eleven
        // views were found.
        missingId:
        {
            FrameLayout flHead = findViewById(id);
            if (flHead == null) {
                break missingId;
            }
            id = R.id.fl_head1;
            FrameLayout flHead1 = findViewById(id);
            if (flHead1 == null) {
                break missingId;
            }
            id = R.id.fl_head2;
            FrameLayout flHead2 = findViewById(id);
            if (flHead2 == null) {
                break missingId;
            }
            id = R.id.fl_no_touch;
            FrameLayout flNoTouch = findViewById(id);
            if (flNoTouch == null) {
                break missingId;
            }
            id = R.id.iv_head;
            ImageView ivHead = findViewById(id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.iv_head1;
            ImageView ivHead1 = findViewById(id);
            if (ivHead1 == null) {
                break missingId;
            }
            id = R.id.iv_head2;
            ImageView ivHead2 = findViewById(id);
            if (ivHead2 == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_pos;
            TextView tvPos = findViewById(id);
            if (tvPos == null) {
                break missingId;
            }
            id = R.id.tv_pos1;
            TextView tvPos1 = findViewById(id);
            if (tvPos1 == null) {
                break missingId;
            }
            id = R.id.tv_pos2;
            TextView tvPos2 = findViewById(id);
            if (tvPos2 == null) {
                break missingId;
            }
            binding = new PanelBinding(this, flHead, flHead1, flHead2, flNoTouch, ivHead, ivHead1, ivHead2,
                    recyclerView, tvPos, tvPos1, tvPos2);
            // Horizontal and not reversed, so the positive x passed to smoothScrollBy each cycle
            // brings later items in from the right.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            binding.listView.setLayoutManager(layoutManager);
            adapter = new MatchAdapter();
            binding.listView.setAdapter(adapter);

            // flRoot swallows every touch, so taps on it never reach the views underneath.
            binding.flRoot.setOnTouchListener(QuickMatchView::consumeTouch);
            return;
        }
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Gates the work of each cycle; while false, the handler still reschedules itself but animates
     * and hides nothing.
     */
    private boolean running = true;

    /**
     * Each field holds the newest set of its kind, replaced whenever a cycle builds a new one, so
     * the destroy observer cancels only the latest.
     */
    AnimatorSet initialSet;
    AnimatorSet oddStepSet;
    AnimatorSet oddRevealSet;
    AnimatorSet evenStepSet;
    AnimatorSet evenRevealSet;

    /**
     * Bound to the main looper so it can touch views and start animators; message 1 is the only
     * one handled, and each handling queues the next.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Items not yet shown beyond the visible ones. When exactly 2 remain, the
                    // current items are appended again, so 5 items with visibleCount 3 become 10
                    // and hideStep can keep advancing.
                    int itemCount = adapter.getItemCount() - visibleCount;
                    if (itemCount == 2) {
                        adapter.addData(adapter.getData());
                    }

                    if (running) {
                        // Step 0: only rootView zooms to 1.16 and slides left by baseOffset. After
                        // this, odd and even steps swap the roles of the two views.
                        if (hideStep == 0) {
                            ObjectAnimator scaleXVisible = ObjectAnimator.ofFloat(binding.rootView, "scaleX", 1.f, 1.16f);
                            ObjectAnimator scaleYVisible = ObjectAnimator.ofFloat(binding.rootView, "scaleY", 1.f, 1.16f);

                            // Base for all later translations; with baseOffset 20 on a 1080-pixel
                            // screen this step ends at lastTranslationX - 60.
                            lastTranslationX = binding.rootView.getTranslationX();
                            float endTranslationX = lastTranslationX + -QuickMatchView.dpToPx(getContext(), baseOffset);
                            ObjectAnimator translationXVisible = ObjectAnimator.ofFloat(binding.rootView, "translationX", lastTranslationX, endTranslationX);


                            initialSet = new AnimatorSet();
                            initialSet.playTogether(scaleXVisible, scaleYVisible, translationXVisible);
                            initialSet.setDuration(animTime);
                            initialSet.setInterpolator(new LinearInterpolator());
                            initialSet.addListener(new MatchAnimStateListener(QuickMatchView.this));
                            initialSet.start();

                        } else if (hideStep % 2 == 1) {
                            // Odd step: rootView moves from its zoomed position one stepSpacing
                            // further left while fading out. With the defaults on a 1080-pixel
                            // screen, that is lastTranslationX - 60 to lastTranslationX - 135.
                            float startTranslationX = lastTranslationX + -QuickMatchView.dpToPx(getContext(), baseOffset);
                            float endTranslationX = lastTranslationX + -QuickMatchView.dpToPx(getContext(), baseOffset + stepSpacing);
                            ObjectAnimator translationXHide = ObjectAnimator.ofFloat(binding.rootView, "translationX", startTranslationX, endTranslationX);
                            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.rootView, "alpha", 1f, 0f);
                            oddStepSet = new AnimatorSet();
                            oddStepSet.playTogether(translationXHide, fadeOut);
                            oddStepSet.setDuration(animTime);
                            oddStepSet.setInterpolator(new LinearInterpolator());
                            oddStepSet.start();
                            oddStepSet.addListener(new ViewResetListenerA(QuickMatchView.this)); // 添加监听器
                            // firstFrame is shown before its reveal starts, then zooms from scale
                            // 1 at lastTranslationX to the spot rootView held after its own zoom.
                            binding.firstFrame.setVisibility(VISIBLE);

                            ObjectAnimator scaleXVisible = ObjectAnimator.ofFloat(binding.firstFrame, "scaleX", 1.f, 1.16f);
                            ObjectAnimator scaleYVisible = ObjectAnimator.ofFloat(binding.firstFrame, "scaleY", 1.f, 1.16f);
                            float endTranslationXVisible = lastTranslationX + -QuickMatchView.dpToPx(getContext(), baseOffset);
                            ObjectAnimator translationXVisible = ObjectAnimator.ofFloat(binding.firstFrame, "translationX", lastTranslationX, endTranslationXVisible);

                            oddRevealSet = new AnimatorSet();
                            oddRevealSet.playTogether(scaleXVisible, scaleYVisible, translationXVisible);
                            oddRevealSet.setDuration(animTime);
                            oddRevealSet.setInterpolator(new LinearInterpolator());
                            oddRevealSet.start();
                            // Counted once per odd or even cycle, keeping the remaining-item check
                            // in step with the items hidden so far.
                            visibleCount++;
                        } else {
                            // Even step mirrors the odd one: firstFrame slides and fades out while
                            // rootView is shown and zoomed in again.
                            float startTranslationX = lastTranslationX + -QuickMatchView.dpToPx(getContext(), baseOffset);
                            float endTranslationX = lastTranslationX + -QuickMatchView.dpToPx(getContext(), stepSpacing + baseOffset);
                            ObjectAnimator translationXHide = ObjectAnimator.ofFloat(binding.firstFrame, "translationX", startTranslationX, endTranslationX);
                            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.firstFrame, "alpha", 1f, 0f);
                            evenStepSet = new AnimatorSet();
                            evenStepSet.playTogether(translationXHide, fadeOut);
                            evenStepSet.setDuration(animTime);
                            evenStepSet.setInterpolator(new LinearInterpolator());
                            evenStepSet.start();
                            evenStepSet.addListener(new ViewResetListenerB(QuickMatchView.this)); // 添加监听器

                            binding.rootView.setVisibility(VISIBLE);

                            ObjectAnimator scaleXVisible = ObjectAnimator.ofFloat(binding.rootView, "scaleX", 1.f, 1.16f);
                            ObjectAnimator scaleYVisible = ObjectAnimator.ofFloat(binding.rootView, "scaleY", 1.f, 1.16f);
                            float endTranslationXVisible = lastTranslationX + -QuickMatchView.dpToPx(getContext(), baseOffset);
                            ObjectAnimator translationXVisible = ObjectAnimator.ofFloat(binding.rootView, "translationX", lastTranslationX, endTranslationXVisible);

                            evenRevealSet = new AnimatorSet();
                            evenRevealSet.playTogether(scaleXVisible, scaleYVisible, translationXVisible);
                            evenRevealSet.setDuration(animTime);
                            evenRevealSet.setInterpolator(new LinearInterpolator());
                            evenRevealSet.start();
                            visibleCount++;
                        }

                        // Rebinds only position hideStep with the "hide" payload, which the
                        // adapter turns into GONE without a full rebind; position 0 goes on the
                        // first cycle, 1 on the next, and so on.
                        adapter.notifyItemChanged(hideStep,"hide");
                        // Scrolls by the same stepSpacing over animTime so the list moves in time
                        // with the view animations.
                        binding.listView.smoothScrollBy(QuickMatchView.dpToPx(getContext(), stepSpacing), 0, new LinearInterpolator(), animTime);

                        hideStep++;
                    }

                    // Rescheduled on every pass, running or not; with the defaults the next cycle
                    // comes 3000 + 500 = 3500 ms later, giving each 500 ms animation 3000 ms of
                    // rest.
                    handler.sendEmptyMessageDelayed(1, cycleDelay + animTime);

                    break;
            }
        }
    };

    //设置一下动画时间
    public void setAnimTime(int animTime) {
        // Read when each cycle builds its sets and its next delay, so a change applies from the
        // next cycle while running animations keep the old duration.
        this.animTime = animTime;
    }

    public int getAnimTime() {
        return animTime;
    }

    protected static void onItemBound(QuickMatchView view) {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static boolean consumeTouch(View v, MotionEvent event) {
        // Returning true consumes the whole gesture; only the up event is passed on, as a click on
        // the touched view's parent.
        if (event.getAction() == MotionEvent.ACTION_UP) ((View) v.getParent()).performClick();
        return true;
    }

    private AdapterCallback quickAdapter;

    @SuppressLint("all")
    public void setQuickAdapter(AdapterCallback quickAdapter) {
        this.quickAdapter = quickAdapter;
    }

    @SuppressLint("all")
    public <T> void setData(List<T> list) {
        // Only an empty adapter starts the loop; later calls just append. The hasMessages check
        // stops a second cycle being queued, and the first cycle waits cycleDelay alone, without
        // animTime.
        boolean isEmptyState = adapter.getItemCount() == 0;
        adapter.addData(list);
        if (isEmptyState) {
            visibleCount = 1;
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, cycleDelay);
            }
        }
    }

    /**
     * Binds no item content; it only sets each item's visibility, which the handler changes
     * through the "hide" payload.
     */
    class MatchAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        public MatchAdapter() {
            super(R.layout.item_scroll_page, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, T t) {
            // Full binds reset visibility because a recycled holder may still be GONE from an
            // earlier hide.
            baseViewHolder.itemView.setVisibility(View.VISIBLE);
            QuickMatchView.onItemBound(QuickMatchView.this);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void convert(@NonNull BaseViewHolder holder, T item, @NonNull List<?> payloads) {
            if (payloads.isEmpty()) {
                holder.itemView.setVisibility(View.VISIBLE);
                QuickMatchView.onItemBound(QuickMatchView.this);
            } else {
                // Only the first payload is read; the item becomes GONE only when it equals
                // "hide", and any other payload leaves the view as it is.
                String payload = (String) payloads.get(0);
                switch (payload.hashCode()) {
                    case 3202370:
                        if (payload.equals("hide")) {
                            holder.itemView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

}
