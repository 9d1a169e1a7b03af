/*
 * Keeps the Play billing state in static fields that every screen shares, plus one instance whose
 * product ids and last query result belong to PurchaseQueryTask. isReady is the entry point. It
 * returns false while no client is set, starts a connection when the client is disconnected, and
 * after a successful setup runs the product query for skuList. That query's answer is stored in
 * queryResult under the instance lock and read back through getQueryResult. UpdateListener passes
 * purchase updates to whatever purchaseCallback is set when they arrive.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import app.billing.listener.ErrorListener;
import app.billing.listener.ItemListener;
import app.billing.listener.PurchaseCallback;

/**
 * Holds the one Play billing client, its connection and the last product query. listener is the
 * open screen's GooglePayManager.PurchaseListener; purchaseCallback receives purchase updates.
 */
public class BillingHelper {
    /**
     * Shared by every GooglePayManager, so all screens see the same product ids and query result.
     */
    public static final BillingHelper instance = new BillingHelper();
    public static BillingClient billingClient;
    public static BillingClient.Builder clientBuilder;
    /**
     * Only the most recently created GooglePayManager's listener is kept; creating another
     * replaces it.
     */
    public static ItemListener listener;
    public static ErrorListener serviceListener;
    public static PurchaseCallback purchaseCallback;

    public ArrayList<String> skuList;
    List<SkuDetails> queryResult;

    /**
     * True only when there is an active network that reports itself connected; no active network
     * at all gives false.
     */
    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A disconnected client starts connecting here; once connected, the product query for skuList
     * runs. A failed setup tells the listener that billing is unavailable.
     */
    public boolean isReady() {
        // Without a client nothing can connect, so the caller gets false and no query runs.
        if (billingClient == null) {
            return false;
        }
        // Only a DISCONNECTED client is reconnected; a client that is connecting or already
        // connected is left alone, so repeated calls don't start overlapping connections.
        if (billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (skuList != null) {
                            // Runs only after setup succeeded; a null skuList skips the query, and
                            // the answer arrives later through the task's own callback.
                            new PurchaseQueryTask(BillingHelper.this, skuList, BillingClient.SkuType.INAPP).run();
                        }
                    } else if (listener != null) {
                        ((GooglePayManager.PurchaseListener) listener).onBillingUnavailable();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
        // Reflects the state at the moment of the call: a connection started just above finishes
        // asynchronously, so this can return false even though the query will still run once setup
        // succeeds.
        return billingClient.isReady();
    }

    /**
     * Locks the same object PurchaseQueryTask locks while storing the list; null until a query has
     * succeeded.
     */
    public synchronized List<SkuDetails> getQueryResult() {
        return queryResult;
    }

    /** Hands Play's purchase updates to purchaseCallback. */
    public class UpdateListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // With no callback set, the update is dropped.
            if (purchaseCallback != null) {
                purchaseCallback.onPurchasesUpdated(billingResult, purchases);
            }
        }
    }
}
