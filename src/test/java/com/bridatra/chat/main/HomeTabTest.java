/*
 * Checks the home tab for demo: the country bar, the popular list and its header, the say-hi and
 * call actions, and the follow list. When demo has no VIP expiry set, gated actions open
 * VipActivity, and its "type" extra tells which entry opened it. vipPageOpenedFor closes that page
 * and waits for the main screen so the test can go on. Balances, hello counts and VIP expiry are
 * set directly on demo's backend record.
 */
package com.bridatra.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.main.MainActivity;
import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.FollowEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.chat.msgbox.IndexFragment;
import app.follow.ui.ChatFragment;
import app.media.VipStatusCache;
import app.popular.ui.PopularFragment;
import app.session2.FollowManager;
import stand.backend.BackendServer;
import start.StartDriver;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private StartDriver app;

    @After
    public void end() {
        // A test that fails before signing in leaves app null.
        if (app != null) {
            Tabs.end(app);
        }
    }

    private static List<String> names(List<UserBean> users) {
        List<String> names = new ArrayList<>();
        for (UserBean user : users) {
            names.add(user.nickname);
        }
        return names;
    }

    private String vipPageOpenedFor() throws Exception {
        String type = app.await(VipActivity.class).getIntent().getStringExtra("type");
        // The VIP page is finished so that the main screen is on top again for the next step.
        app.top().finish();
        app.await(MainActivity.class);
        return type;
    }

    @Test
    public void homeShowsTheOwnCountryBannerAndFollowsAndGatesTheRestBehindVip() throws Exception {
        app = Tabs.demo();
        MainActivity main = Tabs.main(app);
        IndexFragment index = (IndexFragment) main.fragments.get(0);
        PopularFragment popular = (PopularFragment) index.fragments.get(0);
        assertEquals("US", index.countryAdapter.selectedValue);
        assertEquals(5, index.countryAdapter.getData().size());
        // The popular list holds only Maya for the US selection.
        assertEquals(List.of("Maya"), names(popular.popularAdapter.getData()));
        assertTrue(popular.headerAdapter.getData().size() > 1);

        // Position 1 is Maya, at data index 0, so one row comes before the users in this recycler.
        Tabs.tap(popular.binding.recycler, 1, R.id.icon_voice);
        app.waitFor(1000);
        // Tapping the voice icon says hi and marks her as greeted.
        assertTrue(popular.popularAdapter.getData().get(0).hi);

        app.step("tap say_hi_panel");
        app.view("ll_commit").performClick();
        // The say-hi panel's commit needs VIP and opens the page with type "1"; the panel is then
        // gone from the view tree.
        assertEquals("1", vipPageOpenedFor());
        assertFalse(app.describe(), app.describe().contains("#ll_commit"));

        // Tapping position 2 of the country bar opens the VIP page with type "6" and leaves the
        // selection on US.
        Tabs.tap(index.bi.recyclerView, 2, 0);
        assertEquals("6", vipPageOpenedFor());
        assertEquals("US", index.countryAdapter.selectedValue);

        // Following f3 and then posting the event refreshes the follow tab, which then lists
        // Priya.
        FollowManager.getInstance().follow(this, "f3", null);
        app.waitFor(500);
        EventBus.getDefault().post(new FollowEvent(FollowEvent.FOLLOW_TYPE, "f3"));
        app.waitFor(1000);
        assertEquals(List.of("Priya"), names(((ChatFragment) index.fragments.get(1)).adapter.getData()));
    }

    private String popupTitle() {
        return ((TextView) app.view("tv_title")).getText().toString();
    }

    @Test
    public void vipStartsOnAllCountriesAndMayPickAnother() throws Exception {
        app = Tabs.demo();
        BackendServer.start().store.users.get("demo").vipUntil = System.currentTimeMillis() + 86_400_000L;
        // The app starts again in a new process: no VIP answer cached.
        Tabs.main(app).finish();
        // -1 clears the cached VIP answer, so the next boot asks the backend again.
        VipStatusCache.VipStatusHolder.INSTANCE.vipStatus = -1;
        app.boot();
        app.waitFor(1500);
        IndexFragment index = (IndexFragment) Tabs.main(app).fragments.get(0);
        assertEquals("", index.countryAdapter.selectedValue);
        // With VIP, the same tap on position 2 switches to PH, and the popular list reloads with
        // Lina and Rosa.
        Tabs.tap(index.bi.recyclerView, 2, 0);
        app.waitFor(1500);
        assertEquals("PH", index.countryAdapter.selectedValue);
        assertEquals(List.of("Lina", "Rosa"), names(((PopularFragment) index.fragments.get(0)).popularAdapter.getData()));
    }

    @Test
    public void helloPastTheFreeOnesAndCallsShortOfDiamondsAskToPay() throws Exception {
        app = Tabs.demo();
        MainActivity main = Tabs.main(app);
        PopularFragment popular = (PopularFragment) ((IndexFragment) main.fragments.get(0)).fragments.get(0);
        // With five hellos already counted, another hi shows the hi_vip_error popup.
        BackendServer.start().store.users.get("demo").hellosSent = 5;
        Tabs.tap(popular.binding.recycler, 1, R.id.icon_voice);
        app.waitFor(1000);
        assertEquals(main.getString(R.string.hi_vip_error), popupTitle());

        // With no diamonds, the video icon shows the popup for too few diamonds.
        BackendServer.start().store.users.get("demo").diamonds = 0;
        Tabs.tap(popular.binding.recycler, 1, R.id.icon_video);
        app.waitFor(1000);
        assertEquals(main.getString(R.string.diamond_is_not_enough), popupTitle());
    }
}
