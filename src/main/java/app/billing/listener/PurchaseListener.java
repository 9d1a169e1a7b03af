package app.billing.listener;

import j.b.a.a.k_2;

import java.util.List;

/**
 * Receives purchase outcomes; on success, productType is passed through unchanged.
 */
public interface PurchaseListener {
    void onPurchaseProductSuccess(String productType, List<k_2> purchases);

    void onPurchaseProductFailed();
}
