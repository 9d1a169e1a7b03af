/*
 * Checks the main screen for demo and for a newly made account. The first test walks the bottom
 * bar, reads the unread count after two peers send, and presses back from another tab. The second
 * signs up from a fresh boot and checks what appears at the first start: the guide popup, the
 * transaction reminder, the heartbeat schedule, the account tip card and, after the back key, the
 * retention popup. Each test leaves the app through Tabs.end.
 */
package com.bridatra.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bridatra.chat.ui.login.SetAvatarActivity;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.setting.UserInformationActivity;
import com.lannelio.woodata.local.KeyValueData;

import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.chat.msgbox.PostOnChangedObserver;
import app.chat.msgbox.RetentionObserver;
import app.dialog.BasePopup;
import app.dialog.RetentionPopup;
import app.session2.HeartbeatManager;
import stand.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Peer;
import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StartDriver app;

    @After
    public void end() {
        Tabs.end(app);
    }

    @Test
    public void bottomBarSwitchesTheFourTabsAndShowsTheUnreadCount() throws Exception {
        app = Tabs.demo();
        MainActivity main = Tabs.main(app);
        String[] tabs = {"tab_explore", "tab_location", "tab_profile", "tab_mine"};
        // Going from the last tab to the first moves the pager on every tap and ends on page 0.
        for (int page = tabs.length - 1; page >= 0; page--) {
            app.step("tap " + tabs[page]);
            assertEquals(page, main.vb.viewPager.getCurrentItem());
        }

        Peer.text("im_f1", "im_demo", "hi there");
        Peer.text("im_f2", "im_demo", "hello");
        app.waitFor(1500);
        assertEquals(View.VISIBLE, main.titleBar.label.getVisibility());
        // Two senders with one message each give an unread count of 2.
        assertEquals("2", main.titleBar.label.getText().toString());

        app.step("tap tab_profile");
        // Back from another tab returns to page 0 and does not leave MainActivity.
        app.step("back");
        assertEquals(0, main.vb.viewPager.getCurrentItem());
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void newAccountGetsTheGuideTheAccountTipAndRetentionOnBack() throws Exception {
        // A fresh sign-up: the email option, age and gender, then tv_right on the avatar page
        // leads to the main screen.
        BackendServer.stop();
        app = new StartDriver();
        app.boot();
        app.step("tap emailView");
        app.step("tap age_gender_submit");
        app.await(SetAvatarActivity.class);
        app.step("tap tv_right");
        MainActivity main = app.await(MainActivity.class);
        app.waitFor(1500);

        assertTrue(main.pendingRequest.popupWindow.isShowing());
        assertEquals("Welcome!", main.pendingRequest.titleView.getText().toString());
        assertEquals("Never send money outside the app.", KeyValueData.getInstance().getTransactionReminder().tradeWarningWords);
        // The first task queued on the heartbeat executor repeats, with its next run at most 60
        // seconds away.
        RunnableScheduledFuture<?> heartbeat = (RunnableScheduledFuture<?>) HeartbeatManager.HeartbeatHolder.instance.executor.getQueue().peek();
        assertTrue(heartbeat.isPeriodic() && heartbeat.getDelay(TimeUnit.SECONDS) <= 60);

        // The account tip is the popup held by the main screen's bool observer.
        BasePopup accountTip = ((PostOnChangedObserver) main.boolObserver).source;
        assertTrue(accountTip.popupWindow.isShowing());
        // a card over the dimmed screen, not a page filling the window
        assertTrue(((View) accountTip.contentView.getParent()).getHeight() < accountTip.popupWindow.getContentView().getHeight() / 2);
        // Confirming the tip opens user information; finishing that returns to the main screen.
        accountTip.confirmView.performClick();
        app.await(UserInformationActivity.class).finish();
        app.await(MainActivity.class);

        // the back key closes the popups still open first (the guide), then reaches the screen
        for (int i = 0; i < 5 && app.windows().size() > 1; i++) {
            // The loop stops after 5 presses, or as soon as only one window is left.
            app.step("back");
        }
        // With only the main window left, one more back shows the retention popup after 1 second
        // of clock.
        app.step("back");
        app.waitFor(1000);
        RetentionPopup retention = ((RetentionObserver) main.retentionObserver).views;
        assertTrue(retention.popupWindow.isShowing());
        assertEquals("Someone is online and waiting to chat with you. Stay a little longer?", retention.contentView.getText().toString());
    }
}
