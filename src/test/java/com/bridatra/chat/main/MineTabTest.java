/*
 * Checks the demo account's own tab. Nickname, level, stone balance and following count must come
 * from the seed account. A follow made through FollowManager must raise the count after the screen
 * is paused and resumed. Each entry row must start its own screen.
 */
package com.bridatra.chat.main;

import static org.junit.Assert.assertEquals;


import com.bridatra.chat.R;
import com.bridatra.chat.ui.follow.FollowActivity;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.rank.RankActivity;
import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.bridatra.chat.ui.setting.MyLevelActivity;
import com.bridatra.chat.ui.setting.SettingActivity;
import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.vip.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.session2.FollowManager;
import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private StartDriver app;

    @After
    public void end() {
        if (app != null) {
            Tabs.end(app);
        }
    }

    @Test
    public void mineTabShowsOwnSummaryCountsAndOpensItsEntries() throws Exception {
        app = Tabs.demo();
        MainActivity main = Tabs.main(app);
        app.step("tap tab_mine");
        app.waitFor(1000);
        assertEquals("Demo", Tabs.text(app, "tv_nickname"));
        // The level and stone lines are built from string resources, so the expected values are
        // formatted the same way: level 0 and 100 stones.
        assertEquals(main.getString(R.string.level_colon) + "0", Tabs.text(app, "tv_level"));
        assertEquals(main.getString(R.string.my_stone_holder, "100"), Tabs.text(app, "tv_my_stone"));
        assertEquals("0", Tabs.text(app, "tv_following_count"));

        // Following f3 sets the count to 1 on the server side. Pausing and resuming the top screen
        // is what lets the tab read the new count.
        FollowManager.getInstance().follow(this, "f3", null);
        app.waitFor(500);
        app.stack.get(app.stack.size() - 1).pause().resume();
        app.waitFor(1000);
        assertEquals("1", Tabs.text(app, "tv_following_count"));

        // A LinkedHashMap keeps the rows clicked in the order listed here.
        Map<String, Class<?>> entries = new LinkedHashMap<>();
        entries.put("ll_edit_info", EditInfoActivity.class);
        entries.put("ll_vip", VipActivity.class);
        entries.put("ll_diamond", DiamondActivity.class);
        entries.put("ll_level", MyLevelActivity.class);
        entries.put("ll_rank", RankActivity.class);
        entries.put("ll_following", FollowActivity.class);
        entries.put("ll_setting", SettingActivity.class);
        for (Map.Entry<String, Class<?>> entry : entries.entrySet()) {
            app.view(entry.getKey()).performClick();
            // nextScreen takes the intent and does not launch it, so the main screen stays on top
            // for the next row's click. The row key is the failure message.
            assertEquals(entry.getKey(), entry.getValue().getName(), Tabs.nextScreen().getComponent().getClassName());
        }
    }
}
