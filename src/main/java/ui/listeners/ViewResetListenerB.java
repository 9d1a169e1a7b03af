package ui.listeners;

import android.animation.Animator;
import android.view.View;

import com.lannelio.wooui.views.QuickMatchView;

/**
 * Same reset as ViewResetListenerA, applied to firstFrame instead of rootView.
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
     * Also reached after a cancel, since Animator.cancel calls onAnimationEnd, so firstFrame always
     * ends hidden, opaque and unscaled.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        view.binding.firstFrame.setScaleX(1f);
        view.binding.firstFrame.setScaleY(1f);
        view.binding.firstFrame.setTranslationX(view.lastTranslationX);
        view.binding.firstFrame.setVisibility(View.GONE);
        view.binding.firstFrame.setAlpha(1.0f);
        view.animationDone = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.binding.firstFrame.setVisibility(View.VISIBLE);
        view.animationDone = false;
    }
}
