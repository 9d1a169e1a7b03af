package ui.effects;

import android.animation.Animator;

import com.lannelio.wooui.views.playloading.PlayLoadingView;

public class PlayLoadingFadeListener implements Animator.AnimatorListener {
    public final PlayLoadingView view;
    public final float translationY;

    public PlayLoadingFadeListener(PlayLoadingView view, float translationY) {

        this.view = view;
        this.translationY = translationY;
    }

    /**
     * Cancel and end both leave bottomLayout at the given translationY and fully transparent, so
     * it is hidden however the animation stops. After a cancel both callbacks run.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        view.views.bottomLayout.setTranslationY(translationY);
        view.views.bottomLayout.setAlpha(0);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.views.bottomLayout.setTranslationY(translationY);
        view.views.bottomLayout.setAlpha(0);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
