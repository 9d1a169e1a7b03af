/*
 * Binds JumpBean items into a board row: it sizes the land and background images from per-item
 * values, spins an optional gold ring, and shows an avatar ball resting on the land. Animators are
 * cached per adapter position in two maps and retargeted at whichever view currently holds that
 * position, so rebinding reuses them instead of creating new ones. Partial updates arrive as
 * string payloads: "gold" toggles the ring and "comeIn" drops the avatar onto the land with a
 * bounce. Recycling cancels any rotation still aimed at the outgoing gold view.
 */
package ui.effects;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.chat.util.ChatHelper;
import app.res.DrawableRes;
import app.res.ResLayout;
import app.ui.binding3.GameBoardBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JumpAdapter extends BaseQuickAdapter<JumpBean, BaseViewHolder> {
    /**
     * Row backgrounds cycle by adapter position, e.g. position 4 picks index 4 % 3 = 1, the second
     * drawable.
     */
    public static final int[] backgrounds = new int[]{
            app.res.R.drawable.jump_bg_one, app.res.R.drawable.jump_bg_two, app.res.R.drawable.jump_bg_three
    };
    /**
     * Keyed by adapter position; each animator is retargeted on rebind, and its target is compared
     * on recycle to find the one driving a given view.
     */
    public Map<Integer, ObjectAnimator> rotateAnimators = new HashMap<>();
    public Map<Integer, ObjectAnimator> jumpAnimators = new HashMap<>();
    /**
     * ringSize, ballSize and defaultWidth are read on every bind rather than per item, so set them
     * before rows bind.
     */
    public int ringSize;
    public int ballSize;
    public int defaultWidth;

    public JumpAdapter() {
        super(ResLayout.item_jump, null);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled row may still be the target of a looping rotation; cancelling by target match
        // stops it from spinning a view that will show a different item.
        View goldImage = GameBoardBinding.bind(holder.itemView).goldImage;
        for (ObjectAnimator animator : rotateAnimators.values()) {
            if (animator.getTarget() == goldImage) {
                animator.cancel();
            }
        }
    }

    @Override
    public void convert(BaseViewHolder holder, JumpBean item) {
        bindItem(holder, item);
    }

    @Override
    public void convert(BaseViewHolder holder, JumpBean item, List<?> payloads) {
        // No payload means a full rebind.
        if (payloads.isEmpty()) {
            bindItem(holder, item);
        } else {
            final GameBoardBinding binding = GameBoardBinding.bind(holder.itemView);
            // Only the first payload is read; an unrecognised string leaves the row untouched.
            String payload = (String) payloads.get(0);
            switch (payload) {
                case "gold":
                    binding.goldImage.setVisibility(item.hasGold ? View.VISIBLE : View.GONE);
                    break;
                case "comeIn":
                    if (item.hasAvatar) {
                        RelativeLayout.LayoutParams ballLayout = (RelativeLayout.LayoutParams) binding.sheImage.getLayoutParams();
                        // The ball's bottom rests on the land's top edge, e.g. landTop 300 and
                        // height 80 give topMargin 220.
                        ballLayout.topMargin = item.landTop - ballLayout.height;
                        binding.sheImage.setLayoutParams(ballLayout);
                        binding.sheImage.setVisibility(View.VISIBLE);
                        int defPortraitRes = DrawableRes.ic_default_circle_portriat;
                        ChatHelper.loadImageFromView(binding.sheImage, item.avatarUrl, binding.sheImage, -1, -1, defPortraitRes, defPortraitRes);
                        ObjectAnimator jumpAnimator = jumpAnimators.get(holder.getAdapterPosition());
                        if (jumpAnimator != null && jumpAnimator.isRunning() && jumpAnimator.getTarget() == binding.sheImage) {
                            // Finish the running bounce so the resting offset is read, not a mid-bounce value.
                            jumpAnimator.end();
                        }
                        float initialTranslationY = binding.sheImage.getTranslationY();
                        if (jumpAnimator == null) {
                            // Drops from landTop above its rest position back down to it: with
                            // translationY 0 and landTop 300 it goes from -300 to 0 over 500 ms,
                            // bouncing at the end.
                            jumpAnimator = ObjectAnimator.ofFloat(binding.sheImage, "translationY", initialTranslationY - item.landTop, initialTranslationY);
                            jumpAnimator.setDuration(500);
                            jumpAnimator.setInterpolator(new BounceInterpolator());
                            jumpAnimators.put(holder.getAdapterPosition(), jumpAnimator);
                        } else {
                            // The cached animator is stopped and refilled with fresh values and
                            // the current view, since the view holding this position can change
                            // between binds.
                            jumpAnimator.cancel();
                            jumpAnimator.setFloatValues(initialTranslationY - item.landTop, initialTranslationY);
                            jumpAnimator.setTarget(binding.sheImage);
                        }
                        jumpAnimator.start();
                    }
                    break;
            }
        }

    }

    public void bindItem(BaseViewHolder helper, JumpBean item) {
        final GameBoardBinding binding = GameBoardBinding.bind(helper.itemView);
        binding.rootView.setBackgroundResource(backgrounds[helper.getAdapterPosition() % backgrounds.length]);
        // Land and background images take their size and top offset straight from the item.
        RelativeLayout.LayoutParams landLayout = (RelativeLayout.LayoutParams) binding.jumpLandImage.getLayoutParams();
        landLayout.width = item.landWidth;
        landLayout.height = item.landHeight;
        landLayout.topMargin = item.landTop;
        binding.jumpLandImage.setLayoutParams(landLayout);

        RelativeLayout.LayoutParams bgLayout = (RelativeLayout.LayoutParams) binding.bgImage.getLayoutParams();
        bgLayout.width = item.bgWidth;
        bgLayout.height = item.bgHeight;
        bgLayout.topMargin = item.bgTop;
        binding.bgImage.setLayoutParams(bgLayout);

        if (item.hasGold) {
            RelativeLayout.LayoutParams goldLayout = (RelativeLayout.LayoutParams) binding.goldImage.getLayoutParams();
            goldLayout.width = ringSize;
            goldLayout.height = ringSize;
            // The ring sits on the land, e.g. landTop 400 with ringSize 60 gives topMargin 340.
            goldLayout.topMargin = item.landTop - ringSize;
            binding.goldImage.setLayoutParams(goldLayout);

            ObjectAnimator rotateAnimator = rotateAnimators.get(helper.getAdapterPosition());
            if (rotateAnimator == null) {
                // One full turn around the vertical axis per second, repeated forever at constant
                // speed.
                rotateAnimator = ObjectAnimator.ofFloat(binding.goldImage, "rotationY", 0, 360);
                rotateAnimator.setDuration(1000);
                rotateAnimator.setRepeatCount(Animation.INFINITE);
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimators.put(helper.getAdapterPosition(), rotateAnimator);
            } else {
                // An existing animator is restarted on this holder's gold view, since the view
                // bound to a position can change.
                rotateAnimator.cancel();
                rotateAnimator.setTarget(binding.goldImage);
            }
            rotateAnimator.start();
        }

        if (item.hasAvatar) {
            RelativeLayout.LayoutParams ballLayout = (RelativeLayout.LayoutParams) binding.sheImage.getLayoutParams();
            ballLayout.width = ballSize;
            ballLayout.height = ballSize;
            ballLayout.topMargin = item.landTop - ballLayout.height;
            binding.sheImage.setLayoutParams(ballLayout);
            binding.sheImage.setVisibility(View.VISIBLE);
            int defPortraitRes = DrawableRes.ic_default_circle_portriat;
            ChatHelper.loadImageFromView(binding.sheImage, item.avatarUrl, binding.sheImage, -1, -1, defPortraitRes, defPortraitRes);
        } else {
            // Hidden otherwise, so a recycled row does not show a previous item's avatar.
            binding.sheImage.setVisibility(View.GONE);
        }

        // Set on every bind so rows without gold hide a view that a previous item may have shown.
        binding.goldImage.setVisibility(item.hasGold ? View.VISIBLE : View.GONE);

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) binding.rootInLayout.getLayoutParams();
        // Only the inner layout's width is forced; its height stays as inflated.
        layout.width = defaultWidth;
        binding.rootInLayout.setLayoutParams(layout);

    }


}
