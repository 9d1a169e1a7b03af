package ui.listeners;

import android.animation.Animator;
import android.view.View;

import com.lannelio.wooui.views.QuickMatchView;

/**
 * Same reset as ViewResetListenerA, applied to goldImage instead of bgImage.
 */
public class ViewResetListenerB implements Animator.AnimatorListener {
    public final QuickMatchView view;

    public ViewResetListenerB(QuickMatchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    /**
     * Also reached after a cancel, since Animator.cancel calls onAnimationEnd, so goldImage always
     * ends hidden, opaque and unscaled.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        view.binding.goldImage.setScaleX(1f);
        view.binding.goldImage.setScaleY(1f);
        view.binding.goldImage.setTranslationX(view.lastTranslationX);
        view.binding.goldImage.setVisibility(View.GONE);
        view.binding.goldImage.setAlpha(1.0f);
        view.animationDone = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.binding.goldImage.setVisibility(View.VISIBLE);
        view.animationDone = false;
    }
}
