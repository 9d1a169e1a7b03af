/*
 * Receives purchase outcomes: the purchased product type with its purchase list, or failure
 * without details.
 */
package app.billing.listener;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseListener {
    void onPurchaseProductSuccess(String productType, List<Purchase> purchases);

    void onPurchaseProductFailed();
}
