/*
 * Plays the chat gift animator on the owner fragment's mic icon and loops it. When the animation
 * ends, the listener posts a fresh runnable to the owner's handler one second later. This repeats
 * until the owner's destroyed2 flag is set.
 */
package app.chat.input;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;

import app.strings.AnimatorRes;

public class GiftAnimationRunnable implements Runnable {

    public final MessageFragment owner;

    public GiftAnimationRunnable(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each run inflates a new AnimatorSet and stores it in the owner's animator1, replacing
        // the previous instance.
        this.owner.animator1 = (AnimatorSet) AnimatorInflater.loadAnimator(this.owner.getContext(), AnimatorRes.animator_chat_gift);
        this.owner.animator1.setTarget(this.owner.binding.micIcon);

        this.owner.animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 未销毁时1秒后重复播放
                if (!owner.destroyed2) {
                    owner.handler.postDelayed(new GiftAnimationRunnable(owner), 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }
        });
        // Start only after the listener is attached, so the end callback that schedules the next
        // loop is not missed.
        this.owner.animator1.start();
    }
}
