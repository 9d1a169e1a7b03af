/*
 * Runnable that, when run, hides the activity's gif view, shows its outlined text and then starts
 * the given animator set.
 */
package app.ui.dialog;

import android.animation.AnimatorSet;
import android.view.View;

import com.bridatra.chat.ui.match.MatchCallActivity;

import app.ui.binding.SplashBinding;

public class AnimationStarter implements Runnable {
    public final MatchCallActivity.MatchCallHelper holder;
    public final AnimatorSet animatorSet;

    public AnimationStarter(MatchCallActivity.MatchCallHelper holder, AnimatorSet animatorSet) {
        this.holder = holder;
        this.animatorSet = animatorSet;
    }

    @Override
    public void run() {
        holder.activity.vb.gifView.setVisibility(View.GONE);
        holder.activity.vb.outlinedText.setVisibility(View.VISIBLE);
        // The animation starts only after the visibility swap, so it plays on text that is already
        // shown.
        animatorSet.start();
    }
}
