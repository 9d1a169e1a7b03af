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
import app.media.ApiClient;
import app.ui.binding.RefreshPagerBinding;
import app.ui.binding.VideoDetailBinding;
import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private final StartDriver app = new StartDriver();

    @After
    public void end() {
        SignedIn.end(app);
    }

    private static List<Integer> ids(List<VideoBean> videos) {
        List<Integer> ids = new ArrayList<>();
        for (VideoBean video : videos) {
            ids.add(video.videoId);
        }
        return ids;
    }

    @Test
    public void videoFeedSaysHelloDislikesBlocksAndCalls() throws Exception {
        MainActivity main = SignedIn.demo(app);
        app.step("tap tab_location");
        VideoListFragment videos = (VideoListFragment) main.fragments.get(1);
        RecyclerView pages = (RecyclerView) ((RefreshPagerBinding) videos.binding).pager.getChildAt(0);
        assertEquals(List.of(601, 602, 603, 604), ids(videos.adapter.getData()));

        android.view.View rv = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowA);
        System.out.println("DBG rowA " + rv + " clickable=" + rv.isClickable() + " listener=" + videos.adapter.getOnItemChildClickListener());
        videos.adapter.setOnItemChildClickListener((a, v, p) -> { System.out.println("DBG child " + v.getId() + " " + p); videos.onItemChildClick(a, v, p); });
        rv.performClick();
        app.waitFor(1500);
        System.out.println("DBG top " + app.top());
        android.widget.PopupWindow pw = org.robolectric.Shadows.shadowOf(app.app).getLatestPopupWindow();
        System.out.println("DBG popup " + pw + (pw == null ? "" : " " + ((android.widget.TextView) pw.getContentView().findViewById(R.id.tv_title)).getText()));
        ApiClient.ApiClientHolder.instance.checkDiamondEnough("dbg", new com.lannelio.woodata.entities.request.DiamondEnoughReq(), "videoChat", new ApiClient.DiamondCallback() {
            public void onDiamondFail(Object k) { System.out.println("DBG fail"); }
            public void onDiamondSuccess(Object k, com.lannelio.woodata.entities.response.DiamondEnoughRe re) { System.out.println("DBG enough " + re.enough); }
        });
        app.waitFor(1000);
        com.lannelio.woodata.entities.response.DiamondEnoughRe re = new com.lannelio.woodata.entities.response.DiamondEnoughRe();
        re.enough = true;
        new app.chat.msgbox.DiamondCheckCallback(videos, videos.adapter.getData().get(0).user).onDiamondSuccess("videoChat", re);
        app.waitFor(500);
        System.out.println("DBG top2 " + app.top());
        SignedIn.tap(pages, 0, R.id.avatarB);
        app.waitFor(1000);
        assertTrue(videos.adapter.getData().get(0).user.hi);

        VideoDetailBinding first = VideoDetailBinding.bind(pages.findViewHolderForAdapterPosition(0).itemView);
        first.thumbFive.performClick();
        first.controls.iconTwo.performClick();
        app.waitFor(1000);
        assertEquals(List.of(602, 603, 604), ids(videos.adapter.getData()));

        first = VideoDetailBinding.bind(pages.findViewHolderForAdapterPosition(0).itemView);
        first.thumbFive.performClick();
        first.controls.iconOne.performClick();
        app.waitFor(1000);
        assertEquals(List.of(603, 604), ids(videos.adapter.getData()));

        SignedIn.tap(pages, 0, R.id.rowA);
        assertEquals(NERTCVideoCallActivity.class, app.await(NERTCVideoCallActivity.class).getClass());
    }
}
