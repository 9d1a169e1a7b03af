/*
 * Checks VipActivity, opened for "1" by the signed-in demo account, against BackendServer. payWith
 * taps vip_buy, then clicks the row in the pay-type popup whose type matches. Google Pay must end
 * in the failed_prompt toast, and demo's vipUntil must stay 0. Web pay ("codapay") must load the
 * backend's pay page, and marking that order paid then returning must set VipStatusHolder's
 * vipStatus to 1. Back must first show a stay prompt, and its iv_back must close the screen.
 */
package com.bridatra.chat.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bridatra.chat.R;
import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.vip.VipActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.media.VipStatusCache;
import stand.backend.BackendServer;
import stand.backend.Payments;
import start.StartDriver;

/** The VIP screen against the backend stand-in and the billing library as served. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private StartDriver app;
    private VipActivity vip;

    @Before
    public void open() throws Exception {
        app = SignedIn.demo();
        VipActivity.start(app.top(), "1");
        vip = app.await(VipActivity.class);
        // Lets the plan name and the pay types load before the tests read them.
        app.waitFor(1000);
    }

    /**
     * Clicks recycler child i for data item i, so it needs every row laid out in adapter order
     * from the top. If no type matches, nothing is clicked and the test goes on.
     */
    private void payWith(String type) throws Exception {
        app.step("tap vip_buy");
        for (int i = 0; i < vip.payTypePopup.adapter.getData().size(); i++) {
            if (vip.payTypePopup.adapter.getData().get(i).type.equals(type)) {
                vip.payTypePopup.recyclerView.getChildAt(i).performClick();
            }
        }
        app.waitFor(1000);
    }

    @Test
    public void googlePlayIsUnavailableHereSoTheScreenSaysItFailedAndNothingIsGranted() throws Exception {
        assertEquals("VIP 1 month", ((TextView) app.view("tv_name")).getText().toString());
        // Exactly three pay types are offered for this plan.
        assertEquals(3, vip.payTypePopup.adapter.getData().size());
        payWith("googlepay");
        assertEquals(app.app.getString(R.string.failed_prompt), ShadowToast.getTextOfLatestToast());
        // Reads demo's record straight from the backend store: 0 means no VIP time was granted.
        assertEquals(0, BackendServer.start().store.users.get("demo").vipUntil);
    }

    @Test
    public void webPayOpensThePayPageAndAnOrderPaidThereMakesTheUserVip() throws Exception {
        payWith("codapay");
        String url = shadowOf(app.await(HtmlActivity.class).webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(BackendServer.start().baseUrl + "/pay/page?orderId="));
        // The order id is parsed from the text after the first '=' in the URL checked just above.
        Payments.markPaid(Long.parseLong(url.substring(url.indexOf('=') + 1)));
        app.step("back");
        app.await(VipActivity.class);
        app.waitFor(1000);
        // VipStatusHolder.INSTANCE is a shared singleton that the screen must refresh on return.
        assertEquals(1, VipStatusCache.VipStatusHolder.INSTANCE.vipStatus);
    }

    @Test
    public void backOffersToStayAndLeavesOnCancel() throws Exception {
        app.step("back");
        assertEquals("Leave now and miss unlimited hellos?", ((TextView) app.view("tv_title")).getText().toString());
        // view() searches popups and dialogs first, so this iv_back is the prompt's button, not
        // the screen's.
        app.view("iv_back").performClick();
        // Gives the finish time to go through before isFinishing is read.
        app.step("wait 200");
        assertTrue(vip.isFinishing());
    }
}
