package app.billing.listener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Routes a purchase update to the listener, tagged with the product type this callback was made
 * for.
 */
public class PurchaseCallback {
    /**
     * 回调监听器
     */
    public PurchaseListener listener;
    public String productType;

    /**
     * @param listener    回调监听器
     * @param productType 商品类型
     */
    public PurchaseCallback(PurchaseListener listener, String productType) {
        this.listener = listener;
        this.productType = productType;
    }

    /**
     * @param billingResult 购买信息，返回状态码 OK 即为购买成功
     * @param purchases     购买商品列表
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (listener == null) {
            return;
        }
        // A nonzero response code or a null list reports failure; an empty list still counts as
        // success.
        if (billingResult.getResponseCode() != 0 || purchases == null)
            listener.onPurchaseProductFailed();
        else listener.onPurchaseProductSuccess(this.productType, purchases);
    }
}
