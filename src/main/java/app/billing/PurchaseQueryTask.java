/*
 * Runs one asynchronous product-details query on BillingHelper's shared client for the given ids
 * and type. run only builds the request and returns. The answer is handled later in the callback,
 * which saves it in the helper and passes it to the current listener.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

/**
 * Asks Play for the details of the given product ids. A successful answer becomes the helper's
 * query result and goes to the listener's onQueryFinished.
 */
public class PurchaseQueryTask implements Runnable {
    public final BillingHelper helper;
    public final ArrayList<String> skuList;
    public final String skuType;

    public PurchaseQueryTask(BillingHelper helper, ArrayList<String> skuList, String skuType) {
        this.helper = helper;
        this.skuList = skuList;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
        // Reads the static client at run time, so it must be set by then; BillingHelper.isReady
        // starts this task only after a successful setup.
        BillingHelper.billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
            // A failed response or a null list leaves the earlier queryResult in place and the
            // listener is not told.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
                return;
            }
            // Stored under the helper's lock so getQueryResult, which synchronizes on the same
            // object, reads it consistently.
            synchronized (helper) {
                helper.queryResult = list;
            }
            if (BillingHelper.listener != null) {
                ((GooglePayManager.PurchaseListener) BillingHelper.listener).onQueryFinished(list);
            }
        });
    }
}
