package app.billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.bridatra.chat.R;

import java.util.List;

import app.billing.listener.ErrorListener;
import app.billing.listener.ItemListener;
import shared.app.base.util.ToastUtil;

/**
 * One pay screen's side of Play billing: the activity, the product details found for it, and the
 * shared BillingHelper. Creating it makes it the helper's listener.
 */
public class GooglePayManager {
    public Activity activity;
    public List<SkuDetails> productList;
    public BillingHelper billingHelper;

    public GooglePayManager(Activity activity) {
        this.activity = activity;
        this.billingHelper = BillingHelper.instance;
        BillingHelper.listener = new PurchaseListener() {
            @Override
            public void onBillingUnavailable() {
                ToastUtil.show(R.string.failed_prompt, 0);
            }

            @Override
            public void onQueryFinished(List<SkuDetails> list) {
                productList = list;
            }
        };
    }

    public interface PurchaseListener extends ItemListener {
        void onBillingUnavailable();

        void onQueryFinished(List<SkuDetails> list);
    }

    public interface ServiceStateListener extends ErrorListener {
    }
}
