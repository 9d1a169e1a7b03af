/*
 * Checks the demo account's message tab in one test. A text from im_f1 must appear as a single
 * conversation. The network banner must follow status changes. The conversation row must open the
 * one-to-one chat and, after a long press and confirm, be deleted. The system message entry must
 * open its list and then lose its marker.
 */
package com.bridatra.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.bridatra.chat.R;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.setting.SystemMsgActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.msgbox.MsgBoxFragment;
import start.Peer;
import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    private StartDriver app;

    @After
    public void end() {
        // app is still null if Tabs.demo() throws, so teardown closes screens only when there are
        // some.
        if (app != null) {
            Tabs.end(app);
        }
    }

    @Test
    public void messagesTabListsOpensAndDeletesConversationsAndShowsStatusAndSystemMessages() throws Exception {
        app = Tabs.demo();
        MainActivity main = Tabs.main(app);
        app.step("tap tab_profile");
        // The 1.5 s wait lets the text from im_f1 reach the list, which must then hold one
        // conversation named Lina with an unread count of 1.
        Peer.text("im_f1", "im_demo", "hi there");
        app.waitFor(1500);
        // The conversation list is held by the main activity's fragment at index 2.
        app.chat.input.MsgBoxFragment conversations = ((MsgBoxFragment) main.fragments.get(2)).msgListFragment;
        assertEquals(1, conversations.msgBoxBeans.size());
        assertEquals("Lina", Tabs.text(app, "tv_nickname"));
        assertEquals("1", Tabs.text(app, "tv_msg_num"));

        // Each 100 ms wait lets the banner react: it shows net_broken while the network is broken,
        // and ll_net_status hides once LOGINED is set again.
        NimCore.setStatus(StatusCode.NET_BROKEN);
        app.waitFor(100);
        assertEquals(main.getString(R.string.net_broken), Tabs.text(app, "tv_net_status"));
        NimCore.setStatus(StatusCode.LOGINED);
        app.waitFor(100);
        assertFalse(app.view("ll_net_status").isShown());

        // Id 0 taps the whole row. nextScreen only takes the started intent, so the main screen
        // stays on top for the steps below.
        Tabs.tap(conversations.binding.list, 0, 0);
        assertEquals(P2PMessageActivity.class.getName(), Tabs.nextScreen().getComponent().getClassName());

        conversations.binding.list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        app.view("tv_confirm").performClick();
        app.waitFor(200);
        assertTrue(conversations.msgBoxBeans.isEmpty());
        // Deleting must empty both the fragment's list and the recents kept for im_demo.
        assertTrue(NimCore.box("im_demo").recents.isEmpty());

        assertTrue(app.view("tv_system_msg").isShown());
        // Lina's message banner lies over the top of the screen for 5 s: the finger waits for it to go.
        for (int i = 0; i < 60 && main.findViewById(R.id.tv_notify_content) != null; i++) {
            // There are at most 60 waits of 100 ms, so 6 s, and the loop ends as soon as
            // tv_notify_content is gone.
            app.waitFor(100);
        }
        app.step("tap rl_msg_box_system");
        SystemMsgActivity systemMessages = app.await(SystemMsgActivity.class);
        app.waitFor(500);
        assertEquals("Welcome! Complete your profile to get more matches.", systemMessages.adapter.getData().get(0).content);
        systemMessages.finish();
        app.await(MainActivity.class);
        app.waitFor(500);
        // Once the system list has been opened and closed, its marker must be hidden.
        assertFalse(app.view("tv_system_msg").isShown());
    }
}
