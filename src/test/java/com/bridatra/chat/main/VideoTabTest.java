/*
 * Checks the video feed on the main screen. Starting from ids 601 to 605, a tap on the first
 * page's avatar marks a hello. The first page is removed twice through its controls, and a tap on
 * a row then starts a video call. Assertions read the adapter's data through ids().
 */
package com.bridatra.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woodata.entities.VideoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.chat.msgbox.VideoListFragment;
import app.ui.binding.RefreshPagerBinding;
import app.ui.binding.VideoDetailBinding;
import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private StartDriver app;

    @After
    public void end() {
        if (app != null) {
            Tabs.end(app);
        }
    }

    /**
     * Reduces the feed to its video ids, so a whole list can be compared in one assertion.
     */
    private static List<Integer> ids(List<VideoBean> videos) {
        List<Integer> ids = new ArrayList<>();
        for (VideoBean video : videos) {
            ids.add(video.videoId);
        }
        return ids;
    }

    @Test
    public void videoFeedSaysHelloDislikesBlocksAndCalls() throws Exception {
        app = Tabs.demo();
        MainActivity main = Tabs.main(app);
        app.step("tap tab_location");
        VideoListFragment videos = (VideoListFragment) main.fragments.get(1);
        // The pager's first child is the RecyclerView that holds the pages, so pages can be
        // reached by adapter position.
        RecyclerView pages = (RecyclerView) ((RefreshPagerBinding) videos.binding).pager.getChildAt(0);
        assertEquals(List.of(601, 602, 603, 604, 605), ids(videos.adapter.getData()));

        Tabs.tap(pages, 0, R.id.avatarB);
        app.waitFor(1000);
        // A hello marks the user of the first video with hi.
        assertTrue(videos.adapter.getData().get(0).user.hi);

        // Opening thumbFive shows the controls. The iconTwo action removes 601 from the front of
        // the feed.
        VideoDetailBinding first = VideoDetailBinding.bind(pages.findViewHolderForAdapterPosition(0).itemView);
        first.thumbFive.performClick();
        first.controls.iconTwo.performClick();
        app.waitFor(1000);
        assertEquals(List.of(602, 603, 604, 605), ids(videos.adapter.getData()));

        // The binding is taken again because page 0 now shows 602, not 601. This time iconOne
        // removes it.
        first = VideoDetailBinding.bind(pages.findViewHolderForAdapterPosition(0).itemView);
        first.thumbFive.performClick();
        first.controls.iconOne.performClick();
        app.waitFor(1000);
        assertEquals(List.of(603, 604, 605), ids(videos.adapter.getData()));

        Tabs.tap(pages, 0, R.id.rowA);
        // A tap on rowA of the new first page, 603, must start the video call screen.
        assertEquals(NERTCVideoCallActivity.class.getName(), Tabs.nextScreen().getComponent().getClassName());
    }
}
