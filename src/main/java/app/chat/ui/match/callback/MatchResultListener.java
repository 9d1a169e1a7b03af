/*
 * Animator listener that waits for the matched animation to end, and only then asks CallManager to
 * start the match call with the stored match response.
 */
package app.chat.ui.match.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bridatra.chat.ui.match.MatchCallActivity;
import com.lannelio.woodata.entities.response.ClientMatchRe;

import app.call.CallManager;

/**
 * Starts the match call once the "matched" animation has played.
 */
public class MatchResultListener extends AnimatorListenerAdapter {
    public final MatchCallActivity.MatchCallHelper helper;
    public final ClientMatchRe response;

    public MatchResultListener(MatchCallActivity.MatchCallHelper helper, ClientMatchRe response) {
        this.helper = helper;
        this.response = response;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips the call when there is no match response or the activity is already finishing, so
        // a screen that closes during the animation doesn't start a call.
        if (response != null && !helper.activity.isFinishing()) {
            CallManager.getInstance().startMatchCall(response);
        }
    }
}
