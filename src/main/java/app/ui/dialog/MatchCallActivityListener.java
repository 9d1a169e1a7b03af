/*
 * Listener that only carries the match-call activity, which the confirm dialog's cancel handler
 * finishes.
 */
package app.ui.dialog;

import com.bridatra.chat.ui.match.MatchCallActivity;

public class MatchCallActivityListener implements ConfirmDialogFragment.Listener {
    public final MatchCallActivity activity;

    public MatchCallActivityListener(MatchCallActivity activity) {
        this.activity = activity;
    }
}
