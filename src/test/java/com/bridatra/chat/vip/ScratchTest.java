package com.bridatra.chat.vip;

import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stand.backend.BackendServer;
import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void explore() throws Exception {
        StartDriver app = SignedIn.demo();
        ItInfoActivity.start(app.top(), "f1");
        ItInfoActivity it = app.await(ItInfoActivity.class);
        app.waitFor(1500);
        app.step("dump");
        app.step("tap it_info_follow_button");
        app.waitFor(1000);
        System.out.println("FOLLOWS " + BackendServer.start().store.follows);
        app.step("tap it_info_say_hi_button");
        app.waitFor(1000);
        app.step("dump");
        app.step("tap it_info_video_call_button");
        app.waitFor(2000);
        app.step("dump");
    }
}
