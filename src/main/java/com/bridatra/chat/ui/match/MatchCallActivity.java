/*
 * Runs the quick-match screen: a jump mini-game plays while CallManager.startMatch asks for a
 * partner, and the match result is handed to the game through the matchResult LiveData. The
 * activity sets itself on CallManager and registers on the event bus in onCreate. onDestroy undoes
 * both, marks the match cancelled and disposes the pending subscription. A FinishMatchCallEvent
 * posted from elsewhere closes the screen.
 */
package com.bridatra.chat.ui.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.woodata.event.FinishMatchCallEvent;
import com.lannelio.wooui.views.FluorescenceTextView;
import com.lannelio.wooui.views.MyGifView;
import com.lannelio.wooui.views.StrokeTextView;
import com.lannelio.wooui.views.playloading.PlayLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.call.CallManager;
import app.core.chat.R;
import app.ui.base.BaseActivity;
import app.ui.binding.SplashBinding;
import app.ui.dialog.ConfirmDialogFragment;
import app.ui.dialog.MatchCallActivityListener;

/**
 * Quick match: asks the server for a random partner while a jump mini-game plays. A found partner
 * lets the game reach its goal, then the match call starts from here; this screen stays below the
 * call screens so the next match can start from it, and closes once a match call is answered.
 */
public class MatchCallActivity extends BaseActivity {
    /**
     * Binding built by hand in onCreate from the inflated layout; it is null until then.
     */
    public SplashBinding vb;
    /**
     * Main-looper handler; onDestroy removes every callback and message queued on it, so none runs
     * after the screen is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean playWaitingShown;
    public CallManager callManager;

    /**
     * The intent carries no extras; the match state lives on CallManager.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MatchCallActivity.class));
    }

    /**
     * The mini-game's listener: it reaches this screen through activity.
     */
    public static class MatchCallHelper implements PlayLoadingView.PlayLoadingListener {
        public final MatchCallActivity activity;

        public MatchCallHelper(MatchCallActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then each view is looked up by id and cast to the type the
        // binding expects, so a layout change that alters a view's class fails here with a
        // ClassCastException.
        View root = getLayoutInflater().inflate(R.layout.activity_match_call, null, false);
        vb = new SplashBinding((RelativeLayout) root, (MyGifView) root.findViewById(R.id.match_gif),
                (ImageView) root.findViewById(R.id.match_logo), (LinearLayout) root.findViewById(R.id.match_container),
                (PlayLoadingView) root.findViewById(R.id.match_loading), (RelativeLayout) root.findViewById(R.id.match_progress_layer),
                (RelativeLayout) root.findViewById(R.id.match_content_layer), (FluorescenceTextView) root.findViewById(R.id.match_glow_text),
                (StrokeTextView) root.findViewById(R.id.match_outlined_text), (TextView) root.findViewById(R.id.match_hint_text),
                (TextView) root.findViewById(R.id.match_footer_text));
        setContentView(vb.getRoot());
        // Paired with the unregister in onDestroy; it is registered before the match starts, so a
        // FinishMatchCallEvent posted during the match is received.
        EventBus.getDefault().register(this);

        vb.loadingView.setUp();
        // The listener is set before startPlay, so callbacks from the running game reach
        // MatchCallHelper.
        vb.loadingView.setOnPlayLoadingListener(new MatchCallHelper(this));
        vb.loadingView.startPlay();

        callManager = CallManager.getInstance();
        // CallManager keeps a reference to the current match screen; onDestroy clears it only if
        // it still points here.
        callManager.activity = this;
        // Clears a result left from an earlier match before observing, because LiveData hands a
        // new observer the current value at once; the observer then skips the null.
        callManager.matchResult.setValue(null);
        callManager.matchResult.observe(this, matchRe -> {
            if (matchRe != null) {
                // The game jumps on by itself and ends at the next landing.
                vb.loadingView.matchResponse = matchRe;
                // Example: with currentIndex 4, targetIndex becomes 5, one step ahead of where the
                // game stands.
                vb.loadingView.targetIndex = vb.loadingView.currentIndex + 1;
                vb.loadingView.canJump = true;
            }
        });
        // Runs last, once the game and the observer are both ready for the result.
        callManager.startMatch(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it asks for confirmation, and
        // MatchCallActivityListener gets the dialog's answer together with this activity.
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.messageRes = R.string.match_exit_tip;
        dialog.listener = new MatchCallActivityListener(this);
        dialog.show(getSupportFragmentManager(), "matchExit");
    }

    /**
     * Delivered on the main thread, so finish runs there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishMatchCall(FinishMatchCallEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        callManager.matchCancelled = true;
        if (callManager.subscription != null) {
            callManager.subscription.dispose();
        }
        // Another match screen may already have set itself on CallManager, so only this instance's
        // own reference is cleared.
        if (callManager.activity == this) {
            callManager.activity = null;
        }
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
