package com.bridatra.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.view.View;

import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.rate.RateActivity;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stand.backend.BackendServer;
import start.StartDriver;

/** Calls between the signed-in demo account and another account's phone (Peer), on the IM and RTC stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private StartDriver app;

    private StartDriver demo() throws Exception {
        BackendServer.stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app = SignedIn.demo();
        app.waitFor(1000);
        return app;
    }

    @Test
    public void videoCallFromAProfileIsAcceptedChargedHungUpAndRated() throws Exception {
        demo();
        Peer lina = new Peer(app, "im_f1");
        ItInfoActivity.start(app.top(), "f1");
        app.await(ItInfoActivity.class);
        app.step("tap it_info_video_call_button");
        NERTCVideoCallActivity call = app.await(NERTCVideoCallActivity.class);
        InvitedEvent invite = lina.awaitInvite();
        lina.accept(invite);
        app.waitFor(1000);
        assertTrue(call.isConnectedCall);
        assertEquals(View.VISIBLE, call.binding.recordTimer.getVisibility());
        assertEquals(40, BackendServer.start().store.users.get("demo").diamonds);
        app.step("tap iv_hangup");
        app.await(RateActivity.class);
        assertTrue(lina.heardType("CLOSE"));
        assertTrue(lina.rtc.stream().anyMatch(e -> e.startsWith("left")));
    }
}
