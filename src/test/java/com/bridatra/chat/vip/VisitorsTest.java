/*
 * Covers two accounts in one run. A fresh account registers and skips the avatar step, then opens
 * demo's profile, which the test relies on to record a visit. It then logs out, and demo logs in.
 * demo's visitors list must hold exactly that one visitor. Tapping it with the screen started with
 * false leads to VipActivity, and with true leads to ItInfoActivity.
 */
package com.bridatra.chat.vip;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.ui.login.LoginActivity;
import com.bridatra.chat.ui.login.SetAvatarActivity;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.bridatra.chat.ui.vip.RecentVisitorsActivity;
import com.bridatra.chat.ui.vip.VipActivity;
import com.bridatra.chat.ui.vip.VisitorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session2.SessionManager;
import stand.backend.BackendServer;
import start.StartDriver;

/** A new account looks at demo's profile; demo then finds it among the visitors. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    @Test
    public void aVipOpensAVisitorsProfileAndAnyoneElseIsOfferedVip() throws Exception {
        // Stops the running backend so that boot starts it again. This keeps visits left by other
        // tests out of demo's list.
        BackendServer.stop();
        StartDriver app = new StartDriver();
        app.boot();
        app.step("tap emailView");
        app.step("tap age_gender_submit");
        app.await(SetAvatarActivity.class);
        // tv_right on SetAvatarActivity moves on to MainActivity without choosing an avatar.
        app.step("tap tv_right");
        app.await(MainActivity.class);
        ItInfoActivity.start(app.top(), "demo");
        app.await(ItInfoActivity.class);
        app.waitFor(1000);
        // Logging out with false leads back to LoginActivity, where demo signs in by typing.
        SessionManager.logout2(app.top(), false);
        app.await(LoginActivity.class);
        app.step("type login_account demo");
        app.step("type login_password demo1234");
        app.step("tap login_submit");
        app.await(MainActivity.class);

        RecentVisitorsActivity.start(app.top(), false);
        // RecentVisitorsActivity is awaited but held as a VisitorsActivity to reach its adapter.
        VisitorsActivity visitors = app.await(RecentVisitorsActivity.class);
        app.waitFor(1000);
        // The only visitor is the account registered above.
        assertEquals(1, visitors.adapter.getData().size());
        ((RecyclerView) app.view("visitors_list")).getChildAt(0).performClick();
        app.await(VipActivity.class);

        RecentVisitorsActivity.start(app.top(), true);
        app.await(RecentVisitorsActivity.class);
        app.waitFor(1000);
        ((RecyclerView) app.view("visitors_list")).getChildAt(0).performClick();
        app.await(ItInfoActivity.class);
    }
}
