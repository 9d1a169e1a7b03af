package ui.listeners;

import android.animation.Animator;
import android.view.View;

import com.lannelio.wooui.views.QuickMatchView;

public class ViewResetListenerA implements Animator.AnimatorListener {
    public final QuickMatchView view;

    public ViewResetListenerA(QuickMatchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    /**
     * Puts rootView back to scale 1, full alpha and view.lastTranslationX, then hides it, so the
     * next run starts from a known state.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        view.binding.rootView.setScaleX(1f);
        view.binding.rootView.setScaleY(1f);
        view.binding.rootView.setTranslationX(view.lastTranslationX);
        view.binding.rootView.setVisibility(View.GONE);
        view.binding.rootView.setAlpha(1.0f);
        view.animationDone = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * rootView is shown only while the animation runs.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        view.binding.rootView.setVisibility(View.VISIBLE);
        view.animationDone = false;
    }
}
