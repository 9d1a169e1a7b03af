/*
 * Tracks whether a QuickMatchView animation is running: animationDone is cleared at start and set
 * at end.
 */
package ui.listeners;

import android.animation.Animator;

import com.lannelio.wooui.views.QuickMatchView;

public class MatchAnimStateListener implements Animator.AnimatorListener {
    public final QuickMatchView view;

    public MatchAnimStateListener(QuickMatchView v) {
        view = v;
    }


    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Cancel needs no handling because Animator.cancel also calls onAnimationEnd for a started
        // animation.
        view.animationDone = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.animationDone = false;
    }
}
