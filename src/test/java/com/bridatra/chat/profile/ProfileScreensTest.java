/*
 * Checks screens reached around a profile. Each test signs in again as demo and drives one flow:
 * rating a call with im_f1 and seeing the score on f1's profile, reporting f1, reading the
 * rankings, following and unfollowing f1 from the follow list, and playing a video message's file.
 * Screens are started with their own start methods or an intent, and app.await returns the one now
 * on top.
 */
package com.bridatra.chat.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.follow.FollowActivity;
import com.bridatra.chat.ui.rank.RankActivity;
import com.bridatra.chat.ui.rate.RateActivity;
import com.bridatra.chat.ui.report.ReportActivity;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woochat.chat.activitys.VideoMsgActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import start.StartDriver;

/** The screens around a profile: rating, report, rankings, follow lists and video messages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private StartDriver app;

    /**
     * Runs before every test, so each flow starts on a fresh signed-in session.
     */
    @Before
    public void signIn() throws Exception {
        app = SignedIn.demo();
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void aRatingAfterACallShowsInThePeersScore() throws Exception {
        // The rate screen is opened through its intent action, with extras naming a video chat and
        // the peer im_f1. settle() lets the start go through before await.
        app.top().startActivity(new Intent("com.bridatra.chat.rate")
                .putExtra("intent_key_chat", "video").putExtra("intent_key_user_im_id", "im_f1"));
        app.settle();
        RateActivity rate = app.await(RateActivity.class);
        // The wait lets the tag list load, so its first child exists before four stars and a tag
        // are chosen.
        app.waitFor(1000);
        ((RatingBar) app.view("rate_stars")).setRating(4);
        ((RecyclerView) app.view("rate_tags")).getChildAt(0).performClick();
        app.step("tap rate_submit");
        app.waitFor(1000);
        // A successful submit shows rate_success and closes the rate screen.
        assertEquals(app.app.getString(R.string.rate_success), ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
        ItInfoActivity.start(app.top(), "f1");
        app.await(ItInfoActivity.class);
        app.waitFor(1500);
        // The rating of im_f1 is read back on f1's profile, where the 4 stars show as 4.0.
        assertEquals("4.0", text("it_info_score_text"));
    }

    @Test
    public void aReportWithAReasonIsSent() throws Exception {
        ReportActivity.start(app.top(), "f1", 3);
        ReportActivity report = app.await(ReportActivity.class);
        ((RecyclerView) app.view("report_reasons")).getChildAt(0).performClick();
        // The report needs a reason, so the first reason row is chosen first. Success shows
        // report_done and closes the screen.
        app.step("tap report_submit");
        app.waitFor(1000);
        assertEquals(app.app.getString(R.string.report_done), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void rankingsShowTheTopThreeInTheHeaderAndOpenTheirProfiles() throws Exception {
        RankActivity.start(app.top());
        app.await(RankActivity.class);
        app.waitFor(1500);
        // Lina leads the ranking, so her name fills the header's nameText.
        assertEquals("Lina", text("nameText"));
        // A row below the top three: the flag (the binding's root icon) sits beside the country.
        assertSame(app.view("titleText").getParent(), app.view("leftIcon").getParent());
        // bottomPanel opens the profile of the top user, and its userId must be f1.
        app.step("tap bottomPanel");
        assertEquals("f1", app.await(ItInfoActivity.class).userId);
    }

    @Test
    public void aFollowedUserIsListedUnderFollowing() throws Exception {
        ItInfoActivity.start(app.top(), "f1");
        app.await(ItInfoActivity.class);
        app.waitFor(1500);
        // Follows f1 from the profile before the follow list is opened.
        app.step("tap it_info_follow_button");
        app.waitFor(1000);
        FollowActivity.start(app.top(), 1);
        app.await(FollowActivity.class);
        app.waitFor(1500);
        // describe() is passed as the message, so a failure prints the whole screen.
        assertTrue(app.describe(), app.describe().contains("\"Lina\""));
        assertEquals("Unfollow", text("friendHello"));
        // The list has a header: the unfollowed row itself turns back to Follow.
        app.step("tap friendHello");
        app.waitFor(1000);
        // After the tap, a row with the userFollow id must be in the screen's description.
        assertTrue(app.describe(), app.describe().contains("#userFollow"));
    }

    @Test
    public void aVideoMessagePlaysItsFile() throws Exception {
        // An empty file is enough, because only the path handed to the player is checked.
        File file = new File(app.app.getCacheDir(), "clip.mp4");
        file.createNewFile();
        // The message wraps the file as a video attachment, with 3000 as its second argument.
        IMMessage message = MessageBuilder.createCustomMessage("im_f1", SessionTypeEnum.P2P, new VideoAttachment(file, 3000));
        VideoMsgActivity.start(app.top(), message);
        app.await(VideoMsgActivity.class);
        // Robolectric's shadow keeps the path given to the VideoView, and it must be the file's
        // path.
        assertEquals(file.getPath(), shadowOf((VideoView) app.view("video_msg_player")).getVideoPath());
    }
}
