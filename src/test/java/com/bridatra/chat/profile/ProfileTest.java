/*
 * Checks another user's profile, f1, from the demo account. Each test signs in first, optionally
 * changing the demo user with a lambda, and then calls open(), which starts the profile and keeps
 * it in profile. The tests cover follow, hello and block, picture blurring without and with VIP,
 * video playback and swiping, and the diamond and VIP prompts.
 */
package com.bridatra.chat.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.bridatra.chat.ui.video_play.VideoPlayActivity;
import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.wooui.ui.ScanImageActivity;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.StartDriver;

/** Another user's profile (seed user f1, "Lina") against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private StartDriver app;
    /**
     * Set by open() and used by the assertions that read the profile's adapters or its finishing
     * state.
     */
    private ItInfoActivity profile;

    /**
     * Needs app to be signed in first. The 1.5 s wait lets the profile data load before views are
     * read.
     */
    private void open() throws Exception {
        ItInfoActivity.start(app.top(), "f1");
        profile = app.await(ItInfoActivity.class);
        app.waitFor(1500);
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Finds the player view of one page of the play screen's adapter, by position.
     */
    private static WooVideoPlayer player(VideoPlayActivity play, int page) {
        return (WooVideoPlayer) play.adapter.getViewByPosition(page, R.id.player);
    }

    @Test
    public void showsTheUserAndFollowsGreetsAndBlocks() throws Exception {
        app = SignedIn.demo();
        open();
        assertEquals("Lina", text("it_info_name_text"));
        assertEquals("60", text("it_info_video_price_text"));
        app.step("tap it_info_follow_button");
        app.waitFor(1000);
        // Following swaps the follow button for it_info_unfollow_button.
        assertTrue(app.view("it_info_unfollow_button").isShown());
        app.step("tap it_info_say_hi_button");
        app.waitFor(1000);
        assertTrue(app.view("it_info_say_hi_sent_view").isShown());
        app.step("tap it_info_block_button");
        app.waitFor(1000);
        assertEquals(app.app.getString(R.string.add_black_success_alert), ShadowToast.getTextOfLatestToast());
        // Blocking shows the success toast and closes the profile.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void withoutVipOnlyTheFirstVideoPlaysAndTheFirstPictureOpens() throws Exception {
        app = SignedIn.demo();
        open();
        // Display mode 0 is the non-VIP mode, and a VIP gets 1, as in aVipSeesEveryPictureClear.
        assertEquals(0, profile.imageAdapter.displayMode);
        ((RecyclerView) app.view("it_info_image_recycler")).getChildAt(0).performClick();
        app.await(ScanImageActivity.class);
        // Goes back from the picture viewer to the profile, so the video list can be tapped.
        app.step("back");
        app.await(ItInfoActivity.class);
        ((RecyclerView) app.view("it_info_video_recycler")).getChildAt(0).performClick();
        VideoPlayActivity play = app.await(VideoPlayActivity.class);
        app.waitFor(500);
        assertTrue(player(play, 0).isInPlayingState());
    }

    @Test
    public void aVideoSwipedToPlaysInPlaceOfTheTappedOne() throws Exception {
        app = SignedIn.demo();
        OtherVideoRe first = new OtherVideoRe();
        first.videoUrl = "f1-video.mp4";
        OtherVideoRe second = new OtherVideoRe();
        second.videoUrl = "f2-video.mp4";
        // Starts at index 1, so the second video is the tapped one.
        VideoPlayActivity.start(app.top(), List.of(first, second), 1);
        VideoPlayActivity play = app.await(VideoPlayActivity.class);
        app.waitFor(500);
        WooVideoPlayer tapped = player(play, 1);
        assertTrue(tapped.isInPlayingState());
        play.vb.viewPager.beginFakeDrag();
        // A positive drag of 60 % of the width moves toward the previous page, so the pager must
        // settle on page 0.
        play.vb.viewPager.fakeDragBy(play.vb.viewPager.getWidth() * 0.6f);
        play.vb.viewPager.endFakeDrag();
        app.waitFor(1000);
        assertEquals(0, play.vb.viewPager.getCurrentItem());
        assertTrue(player(play, 0).isInPlayingState());
        // The swiped-to video plays and the one that was tapped stops.
        assertFalse(tapped.isInPlayingState());
    }

    @Test
    public void aVipSeesEveryPictureClear() throws Exception {
        // 86_400_000 ms is one day, so the demo user is a VIP for the whole test.
        app = SignedIn.demo(user -> user.vipUntil = System.currentTimeMillis() + 86_400_000L);
        open();
        assertEquals(1, profile.imageAdapter.displayMode);
    }

    @Test
    public void aCallWithTooFewDiamondsOffersTheDiamondScreen() throws Exception {
        // With 0 diamonds, the call button brings up a dialog whose confirm opens the diamond
        // screen.
        app = SignedIn.demo(user -> user.diamonds = 0);
        open();
        app.step("tap it_info_video_call_button");
        app.waitFor(1000);
        app.view("tv_confirm").performClick();
        app.await(DiamondActivity.class);
    }

    @Test
    public void aHelloPastTheFreeOnesOffersVip() throws Exception {
        // With 5 hellos already sent, a further hello brings up a dialog whose confirm opens the
        // VIP screen.
        app = SignedIn.demo(user -> user.hellosSent = 5);
        open();
        app.step("tap it_info_say_hi_button");
        app.waitFor(1000);
        app.view("tv_confirm").performClick();
        app.await(VipActivity.class);
    }
}
