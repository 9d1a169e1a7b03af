/*
 * Forwards a click on a player's back button to the activity held by the adapter's listener, which
 * must be a VideoPlayActivity.BackClickHandler; while no listener is set the click is ignored.
 */
package app.adapter;

import android.view.View;

import com.bridatra.chat.ui.video_play.VideoPlayActivity;

public class BackButtonClickListener implements View.OnClickListener {
    public final VideoPlayAdapter adapter;

    public BackButtonClickListener(VideoPlayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            ((VideoPlayActivity.BackClickHandler) adapter.listener).activity.onBackClick(v);
        }
    }
}
