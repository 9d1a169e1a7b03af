/*
 * Checks the diamond recharge screen, driven through StartDriver as the signed-in demo account,
 * whose balance starts at 100. The screen is opened by an implicit action intent. The first test
 * pays on the web and checks the balance after returning. In that test, the first goods item and
 * the second pay option lead to HtmlActivity. The order id is cut from that page's URL, Payments
 * marks the order paid, and going back must show 200 with the loading dialog gone. The second test
 * feeds a Play purchase straight into BillingHelper's callback and checks that the success title
 * shows while the balance stays unchanged.
 */
package com.bridatra.chat.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bridatra.chat.R;
import com.bridatra.chat.SignedIn;
import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.webview.HtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.billing.BillingHelper;
import stand.backend.Payments;
import start.StartDriver;

/** The diamond screen, reached through the recharge action the chat and call screens send. */
@RunWith(RobolectricTestRunner.class)
public class DiamondTest {

    private StartDriver app;
    private DiamondActivity screen;

    @Before
    public void open() throws Exception {
        app = SignedIn.demo();
        // The intent names no component, so settle picks it up as the next started activity and
        // StartDriver.open resolves the action through the package manager.
        app.top().startActivity(new Intent("com.bridatra.chat.diamondrecharge"));
        app.settle();
        screen = app.await(DiamondActivity.class);
        // Gives the balance request time to answer before any test reads diamond_balance.
        app.waitFor(1000);
    }

    private String balance() {
        return ((TextView) app.view("diamond_balance")).getText().toString();
    }

    @Test
    public void aWebPaymentMarkedPaidRaisesTheBalanceShownOnReturn() throws Exception {
        assertEquals("100", balance());
        ((RecyclerView) app.view("diamond_goods")).getChildAt(0).performClick();
        app.settle();
        // The pay option at position 1 of the helper's list is the one that opens HtmlActivity
        // here.
        screen.billingHelper.recyclerView.getChildAt(1).performClick();
        app.waitFor(1000);
        String url = shadowOf(app.await(HtmlActivity.class).webView).getLastLoadedUrl();
        // The order id is whatever follows the first '=' in the loaded URL: "...?orderId=42" gives
        // 42. An earlier '=' in the URL would break the parse.
        Payments.markPaid(Long.parseLong(url.substring(url.indexOf('=') + 1)));
        app.step("back");
        app.await(DiamondActivity.class);
        app.waitFor(1000);
        // Starting from 100, the paid first item must show as 200 once the screen is back in
        // front.
        assertEquals("200", balance());
        assertFalse("the balance's answer ends the loading", screen.loadingDialog.isAdded());
    }

    @Test
    public void aPlayPurchaseAnswerShowsTheCountdownAndGrantsNothingByItself() throws Exception {
        // Calls the static listener directly with an OK result and a purchase whose JSON has
        // purchaseState 1 and an empty signature. The listener must already be set by the time the
        // screen opens.
        BillingHelper.purchaseCallback.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"diamond_100\",\"purchaseState\":1}", "")));
        app.waitFor(1500);
        assertEquals(app.app.getString(R.string.google_pay_success), ((TextView) app.view("tv_pay_title")).getText().toString());
        // These 5.5 s let the countdown run out. With no order marked paid, the balance must still
        // read 100.
        app.waitFor(5500);
        assertEquals("100", balance());
    }
}
