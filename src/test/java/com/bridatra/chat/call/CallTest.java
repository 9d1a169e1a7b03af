/*
 * Runs video, audio, matched and message-triggered calls between the signed-in demo account and a
 * Peer that acts as a second account's phone over the IM and RTC layers. Each test first calls
 * demoAndLina, which resets the backend, grants permissions, signs in and connects the peer. It
 * then drives the app with StartDriver steps and the peer with invite, accept, call and cancel,
 * and checks the call screen's views, the diamonds charged on the backend and the signalling
 * events the peer received. After each test the screens are torn down and the peer is
 * disconnected.
 */
package com.bridatra.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.match.MatchCallActivity;
import com.bridatra.chat.ui.rate.RateActivity;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.g2.nertcvideocall.service.CallServiceInstance;
import com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woochat.g2.ui.ui.VideoStrategyActivity;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.NimMessage;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stand.backend.BackendServer;
import stand.backend.Store;
import start.Peer;
import start.StartDriver;

/** Calls between the signed-in demo account and another account's phone (Peer), on the IM and RTC stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartDriver.Tasks.class)
public class CallTest {

    /**
     * demoAndLina sets both fields; they stay null when a test fails before that, and
     * closeBothPhones allows for this.
     */
    private StartDriver app;
    private Peer lina;

    private void demoAndLina() throws Exception {
        BackendServer.stop();
        // Calls need the camera and microphone, and storage is granted as well; one test denies
        // storage again after sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app = SignedIn.demo();
        app.waitFor(1000);
        // The peer signs in to IM as im_f1, the account behind user f1, whose profile the
        // outgoing-call tests open.
        lina = new Peer(app, "im_f1");
    }

    private static Store.User user(String id) {
        // This is called after demoAndLina has started the backend, so it reads and writes the
        // live record the app works against.
        return BackendServer.start().store.users.get(id);
    }

    /** The app's screens close (call screens reset the app-wide call state then) and the peer hangs up. */
    @After
    public void closeBothPhones() {
        // Screens are paused, stopped and destroyed from the top down; the index starts at -1 when
        // setup never ran, so the loop is skipped.
        for (int i = app == null ? -1 : app.stack.size() - 1; i >= 0; i--) {
            app.stack.get(i).pause().stop().destroy();
        }
        if (lina != null) {
            // Disconnecting the peer ends its side of any call still open.
            lina.disconnect();
        }
    }

    @Test
    public void videoCallFromAProfileIsAcceptedChargedHungUpAndRated() throws Exception {
        demoAndLina();
        ItInfoActivity.start(app.top(), "f1");
        app.await(ItInfoActivity.class);
        app.waitFor(1500);
        app.step("tap it_info_video_call_button");
        NERTCVideoCallActivity call = app.await(NERTCVideoCallActivity.class);
        // The peer waits for the invite the app sent and accepts it, which connects the call.
        lina.accept(lina.awaitInvite());
        app.waitFor(1000);
        assertTrue(call.isConnectedCall);
        assertEquals(View.VISIBLE, call.binding.recordTimer.getVisibility());
        // The remote view reports which stream it shows, and it must be the peer's uid with the
        // front camera.
        assertEquals("uid " + lina.uid + " front camera", call.binding.remoteVideoView.getStream());
        // From a starting balance of 100, the accepted video call has charged 60; the audio test
        // expects 30.
        assertEquals(100 - 60, user("demo").diamonds);
        app.step("tap iv_hangup");
        app.await(RateActivity.class);
        // The peer's RTC event log must hold an entry starting with "left" after the hang-up.
        assertTrue(lina.rtc.stream().anyMatch(e -> e.startsWith("left")));
    }

    @Test
    public void incomingCallsEndOnBothSidesWhenRejectedOrCancelled() throws Exception {
        demoAndLina();
        // The peer calls the demo IM account, so the app receives an incoming video call.
        lina.call("im_demo", ChannelType.VIDEO);
        NERTCVideoCallActivity call = app.await(NERTCVideoCallActivity.class);
        // An incoming call shows the receive layout and the caller's nickname.
        assertEquals(View.VISIBLE, call.binding.receiveLayout.getVisibility());
        assertEquals("Lina", call.binding.nicknameText.getText().toString());
        app.step("tap iv_reject");
        app.await(MainActivity.class);
        // Rejecting must reach the peer as exactly one REJECT event.
        assertEquals(1, lina.count(SignallingEventType.REJECT));

        lina.call("im_demo", ChannelType.VIDEO);
        app.await(NERTCVideoCallActivity.class);
        // When the peer cancels before an answer, the app's call screen must close too, leaving
        // the main screen.
        lina.cancel();
        assertEquals(MainActivity.class, app.await(MainActivity.class).getClass());

        // In the background the call comes as a notification, which opens the call screen.
        app.step("home");
        lina.call("im_demo", ChannelType.AUDIO);
        // With the app in the background, the incoming audio call must post the call service's
        // notification under its fixed id.
        assertNotNull(shadowOf((NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(CallServiceInstance.NOTIFICATION_ID));
        // Opening that notification must bring up the audio call screen in its receive state.
        app.step("notice");
        NERTCAudioCallActivity audio = app.await(NERTCAudioCallActivity.class);
        assertEquals(View.VISIBLE, audio.receiveLayout.getVisibility());
        lina.cancel();
        app.await(MainActivity.class);
    }

    @Test
    public void withoutDiamondsCallsGoToRecharge() throws Exception {
        demoAndLina();
        // The demo balance is set to zero on the backend record, so both the outgoing and the
        // incoming path must lead to the recharge screen.
        user("demo").diamonds = 0;
        ItInfoActivity.start(app.top(), "f1");
        app.await(ItInfoActivity.class);
        app.waitFor(1500);
        app.step("tap it_info_video_call_button");
        app.waitFor(1000);
        // Confirming with tv_confirm must open the recharge screen, which the test then closes.
        app.view("tv_confirm").performClick();
        app.await(DiamondActivity.class).finish();
        app.waitFor(300);

        lina.call("im_demo", ChannelType.VIDEO);
        app.await(NERTCVideoCallActivity.class);
        // Accepting with no diamonds must open recharge and answer the peer with one REJECT
        // instead of joining the call.
        app.step("tap iv_accept");
        app.await(DiamondActivity.class);
        assertEquals(1, lina.count(SignallingEventType.REJECT));
    }

    @Test
    public void audioCallFromAProfileConnectsWithoutVideoAndHangsUp() throws Exception {
        demoAndLina();
        ItInfoActivity.start(app.top(), "f1");
        app.await(ItInfoActivity.class);
        app.waitFor(1500);
        app.step("tap it_info_voice_call_button");
        NERTCAudioCallActivity call = app.await(NERTCAudioCallActivity.class);
        InvitedEvent invite = lina.awaitInvite();
        // The invite's channel type must mark the call as audio.
        assertEquals(ChannelType.AUDIO, invite.getChannelBaseInfo().getType());
        lina.accept(invite);
        app.waitFor(1000);
        assertEquals(View.VISIBLE, call.recordTimer.getVisibility());
        assertEquals(100 - 30, user("demo").diamonds);
        app.step("tap iv_hangup");
        // Hanging up the audio call returns to the profile, whereas the video test ends on the
        // rate screen.
        app.await(ItInfoActivity.class);
        assertTrue(lina.rtc.stream().anyMatch(e -> e.startsWith("left")));
    }

    @Test
    public void messageCallWithAVideoRingsPlaysTheVideoAndCountsDownToVip() throws Exception {
        demoAndLina();
        // The message call has an empty audio URL and a content duration of 2.
        sendVideoMessageCall("", 2);
        VideoStrategyActivity strategy = app.await(VideoStrategyActivity.class);
        assertEquals("Lina", strategy.vb.tvCallUser.getText().toString());
        // Before the answer, the waiting layout and the caller's nickname are shown.
        assertEquals(View.VISIBLE, strategy.vb.rlWait.getVisibility());
        app.step("tap iv_accept");
        app.waitFor(500);
        assertEquals(View.VISIBLE, strategy.vb.player.getVisibility());
        // Answering plays the attached video and adds one strategy view to the demo record on the
        // backend.
        assertEquals(1, user("demo").strategyViews);
        app.await(VipActivity.class);
    }

    @Test
    public void quickMatchCallsTheMatchedUserAndCancelStopsIt() throws Exception {
        demoAndLina();
        // Only f1 is marked online, so the quick match can only pick the peer.
        BackendServer.start().store.users.values().forEach(u -> u.online = u.userStringId.equals("f1"));
        app.step("tap quick_match_view");
        NERTCVideoCallActivity call = app.await(NERTCVideoCallActivity.class);
        // The match screen stays on the stack beneath the call screen.
        assertTrue(app.stack.stream().anyMatch(c -> c.get() instanceof MatchCallActivity));
        assertTrue(call.isMatchCall);
        assertEquals(View.VISIBLE, call.binding.matchCallLayout.getVisibility());
        lina.awaitInvite();
        // The price text shows the matched call's rate per minute.
        assertEquals("40 diamonds/min", call.binding.priceText.getText().toString());
        app.step("tap iv_cancel_match");
        app.await(MainActivity.class);
        // Cancelling the match must reach the peer as exactly one CANCEL_INVITE event.
        assertEquals(1, lina.count(SignallingEventType.CANCEL_INVITE));
    }

    @Test
    public void aCallMinimisesIntoTheFloatingWindowAndComesBackFromIt() throws Exception {
        demoAndLina();
        ItInfoActivity.start(app.top(), "f1");
        app.await(ItInfoActivity.class);
        app.waitFor(1500);
        app.step("tap it_info_video_call_button");
        NERTCVideoCallActivity call = app.await(NERTCVideoCallActivity.class);
        lina.accept(lina.awaitInvite());
        app.waitFor(500);

        app.step("tap iv_small");
        // the small window asks to draw over other apps; the user allows it on the settings screen
        app.step("allow");
        app.waitFor(500);
        // After minimising, the profile is back on top and tv_float_call can be found.
        assertEquals(ItInfoActivity.class, app.top().getClass());
        View floatView = app.view("tv_float_call");

        app.step("tap tv_float_call");
        app.waitFor(300);
        // Tapping the floating view must bring back the same call activity, still connected and
        // showing the same remote stream, with the floating view hidden.
        assertSame(call, app.top());
        assertFalse(floatView.isShown());
        assertTrue(call.isConnectedCall && !call.isFinishing());
        assertEquals("uid " + lina.uid + " front camera", call.binding.remoteVideoView.getStream());
    }

    @Test
    public void messageCallWithAVideoRingsWithoutStoragePermission() throws Exception {
        demoAndLina();
        // Storage is denied after sign-in, so only the message call runs without it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomNERTCMsgAttachment attachment = sendVideoMessageCall("", 2);
        VideoStrategyActivity strategy = app.await(VideoStrategyActivity.class);
        assertEquals("Lina", strategy.vb.tvCallUser.getText().toString());
        // The call screen must still open and receive the attachment's video URL through its
        // intent.
        assertEquals(attachment.videoUrl, strategy.getIntent().getStringExtra(VideoStrategyActivity.VIDEO_URL_KEY));
    }

    @Test
    public void messageCallWithoutAnAudioUrlCountsDownFromItsContentDuration() throws Exception {
        demoAndLina();
        sendVideoMessageCall(null, 8);
        VideoStrategyActivity strategy = app.await(VideoStrategyActivity.class);
        // With a null audio URL, the timer starts from contentDuration, so 8 shows as "8S".
        assertEquals("8S", strategy.vb.tvTimer.getText().toString());
    }

    /** Lina's video message call, as the backend sends it: a custom message with the call attachment. */
    private static CustomNERTCMsgAttachment sendVideoMessageCall(String audioUrl, int contentDuration) {
        CustomNERTCMsgAttachment attachment = new CustomNERTCMsgAttachment();
        attachment.callType = CustomNERTCMsgAttachment.VIDEO_CALL_TYPE;
        // duration and contentDuration are separate fields, and the null-audio test reads its
        // timer from contentDuration.
        attachment.duration = 30;
        attachment.videoUrl = BackendServer.start().baseUrl + "/files/f1-video.mp4";
        attachment.audioUrl = audioUrl;
        attachment.contentDuration = contentDuration;
        // A P2P custom message addressed to im_demo, marked as sent from the peer's account and
        // stamped with the current time.
        NimMessage message = new NimMessage("im_demo", SessionTypeEnum.P2P, MsgTypeEnum.custom, System.currentTimeMillis());
        message.fromAccount = "im_f1";
        message.attachment = attachment;
        // Sending it through NimCore delivers it to the app's IM session like any incoming
        // message.
        NimCore.send(message);
        return attachment;
    }
}
