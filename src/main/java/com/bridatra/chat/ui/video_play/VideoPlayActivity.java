/*
 * Plays a list of OtherVideoRe in a ViewPager2. start serializes the list to JSON in the intent,
 * and onCreate parses it back, fills VideoPlayAdapter and jumps to the tapped index. Each page
 * selection updates the counter and, 200 ms later, starts that page's player by looking up its
 * bound view.
 */
package com.bridatra.chat.ui.video_play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.bridatra.chat.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.wooui.views.videoplayer.WooWithBackVideoPlayer;

import java.util.List;

import app.adapter.VideoPlayAdapter;
import app.ui.base.BaseActivity;
import app.ui.binding3.VideoPlayBinding;

/**
 * Full-screen player of a user's videos, paged vertically, starting at the tapped one.
 */
public class VideoPlayActivity extends BaseActivity {
    public VideoPlayBinding vb;
    public VideoPlayAdapter adapter;

    public static void start(Context context, List<OtherVideoRe> videos, int position) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // The list travels as a JSON String extra, and onCreate rebuilds it with the same Gson
        // types.
        intent.putExtra("videos", new Gson().toJson(videos));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * The players' back buttons end this screen.
     */
    public static class BackClickHandler implements VideoPlayAdapter.OnBackClickListener {
        public final VideoPlayActivity activity;

        public BackClickHandler(VideoPlayActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = VideoPlayBinding.inflate(getLayoutInflater());
        setContentView(vb.rootView);
        // The TypeToken keeps the element type so Gson builds OtherVideoRe objects rather than
        // maps; a missing extra makes fromJson return null.
        List<OtherVideoRe> videos = new Gson().fromJson(getIntent().getStringExtra("videos"), new TypeToken<List<OtherVideoRe>>() {
        }.getType());
        // Defaults to the first video when no position was passed.
        int position = getIntent().getIntExtra("position", 0);
        adapter = new VideoPlayAdapter();
        adapter.listener = new BackClickHandler(this);
        vb.viewPager.setAdapter(adapter);
        adapter.setList(videos);
        // Registered before the jump below, so the move to the tapped page can reach this
        // callback.
        vb.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                // For example, page 0 of 5 shows 1/5.
                vb.tvNum.setText((page + 1) + "/" + adapter.getItemCount());
                // as in the feed, the page's player starts once the page has settled
                vb.viewPager.postDelayed(() -> playVideo(page), 200);
            }
        });
        // Jumps without a scroll animation.
        vb.viewPager.setCurrentItem(position, false);
    }

    /**
     * Starts the player of the selected page (the tapped one first, then each page swiped to).
     */
    public void playVideo(int position) {
        // getViewByPosition gives null when that page has no bound view, for example after a quick
        // swipe away, and then nothing starts. The cast assumes the view with id player is a
        // WooWithBackVideoPlayer.
        WooWithBackVideoPlayer player = (WooWithBackVideoPlayer) adapter.getViewByPosition(position, R.id.player);
        if (player != null) {
            player.startPlayLogic();
        }
    }
}
