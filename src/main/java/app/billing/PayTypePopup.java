/*
 * Shows a full-width payment-method list at the bottom of an activity's window and starts Google
 * Play purchases through the static BillingClient state held in BillingHelper. A tap on a list row
 * reads the PayListRe at that position, sends it to PayTypeListener as either a Google Pay choice
 * or another method, then closes the popup. launchPurchase finds the SkuDetails matching a product
 * id in GooglePayManager's productList and starts the billing flow if the client is ready.
 * Otherwise it reports unavailability to BillingHelper.listener. querySkuDetails creates the
 * shared client lazily under a lock on BillingHelper.instance, then runs a purchase query on the
 * calling thread and passes its results to that same listener.
 */
package app.billing;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.PayListRe;

import app.pay.adapter.PayListAdapter;
import app.billing.listener.ItemListener;
import app.chat.util.ChatHelper;
import shared.app.base.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表弹窗
 */
public class PayTypePopup {
    /**
     * Used as the inflation and Glide context, and its decor view anchors the popup in show.
     */
    public Activity activity;
    /**
     * Assigned at the end of the constructor. The click handlers only read it when tapped, so it
     * is set by then.
     */
    public PopupWindow popupWindow;

    public RelativeLayout dimLayout;
    public ImageView closeButton;
    public ImageView loadingView;
    public TextView titleView;
    public RecyclerView recyclerView;

    public PayListAdapter adapter;
    /**
     * Must be set by the caller before a row is tapped, or onPayTypeClick returns without doing
     * anything.
     */
    public PayTypeListener listener;
    /**
     * Supplies the activity, productList and billingHelper used by launchPurchase and
     * querySkuDetails.
     */
    public GooglePayManager payInfo;
    public Callback callback;
    public PayTypePopup(Activity activity,GooglePayManager payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
        View view = View.inflate(activity, R.layout.pop_pay_type_list, null);
        dimLayout = (RelativeLayout) view.findViewById(R.id.dim_layout);
        closeButton = (ImageView) view.findViewById(R.id.close_button);
        loadingView = (ImageView) view.findViewById(R.id.loading_view);
        titleView = (TextView) view.findViewById(R.id.title_text_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        adapter = new PayListAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        RequestOptions options = new RequestOptions();
        options.priority(Priority.HIGH).fitCenter();
        // Loads the loading image resource into loadingView at high priority, scaled with
        // fitCenter.
        Glide.with(activity).load(R.mipmap.pay_type_loading).apply(options).into(loadingView);

        // 点击取消
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Tapping the dim backdrop closes the popup the same way the close button does.
        dimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        // The width is the full display width and the height wraps the content, so the sheet spans
        // the screen horizontally.
        int width = wm.getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置PopupWindow是否能获取焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    public void dismiss() {
        // Dismisses only a showing popup, so extra calls, such as the one after a row click, have
        // no effect.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }
    public interface PayTypeListener {
        void onOtherPay(String product_id,PayListRe payListRe);
        void onGooglePay(String product_id,PayListRe payListRe);
    }

    /**
     * Does nothing while already showing. The item click listener is replaced on each show, so
     * clicks carry the latest product_id. For example, show("a"), a dismiss, then show("b") makes
     * later clicks pass "b".
     */
    public void show(String product_id) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.update();
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    onPayTypeClick(product_id,adapter, view, position);
                });

            }
        }
    }

    /**
     * The adapter and view parameters are not used; the item is read from this.adapter at the
     * position. The type check ignores case, so "GooglePay" and "GOOGLEPAY" both go to onGooglePay
     * and any other type goes to onOtherPay. With no listener the popup stays open.
     */
    public void onPayTypeClick(String product_id,BaseQuickAdapter adapter, View view, int position) {
        if (listener == null)
            return;
        if (this.adapter.getData().get(position).type.equalsIgnoreCase("googlepay")) {
            listener.onGooglePay(product_id,this.adapter.getData().get(position));
        } else {
            listener.onOtherPay(product_id,this.adapter.getData().get(position));
        }
        dismiss();
    }
    /**
     * Checks network first, then productList, then takes the first SkuDetails whose getSku equals
     * product_id. A missing list or no match shows failed_prompt and stops.
     */
    public void launchPurchase(String product_id,String orderId) {
        GooglePayManager purchaseListener = payInfo;
        boolean isconnect = BillingHelper.isNetworkConnected(purchaseListener.activity);
        if (!isconnect) {
            ToastUtil.show(R.string.billing_error_no_connect,0);
            return;
        }
        if (purchaseListener.productList != null) {
            SkuDetails purchase = null;
            for (SkuDetails item : purchaseListener.productList) {
                if (product_id.equals(item.getSku())){
                    purchase = item;
                    break;
                }
            }
            if (purchase == null){
                ToastUtil.show(R.string.failed_prompt,0);
                return;
            }
            // Readiness is read from payInfo's billingHelper, but the flow is launched on the
            // static BillingHelper.billingClient.
            BillingHelper orderInfo = purchaseListener.billingHelper;
            Activity activity = purchaseListener.activity;
            if (orderInfo == null) {
                throw null;
            } else if (BillingHelper.billingClient == null) {
                // The listener is cast to GooglePayManager.PurchaseListener, so one of another
                // type throws ClassCastException here.
                ItemListener item = BillingHelper.listener;
                if (item != null)
                    ((GooglePayManager.PurchaseListener) item).onBillingUnavailable();
            } else if (orderInfo.isReady()) {
                // The flow is always started with exactly the one SKU found for product_id; the
                // order id goes along as the obfuscated account id.
                BillingFlowParams build = BillingFlowParams.newBuilder()
                        .setSkuDetails(purchase)
                        .setObfuscatedAccountId(orderId)
                        .build();

                ChatHelper.reportError("GooglePayUtils","onPurchase",6002,"orderId:"+orderId);
                // A launch that fails (client not ready, unsupported, timeout) is reported to the
                // client's PurchasesUpdatedListener, and so is the purchase outcome.
                BillingHelper.billingClient.launchBillingFlow(activity, build);
            }
            else {
                // Same path as a missing client: a client that is not ready only triggers
                // onBillingUnavailable, with no retry.
                ItemListener item = BillingHelper.listener;
                if (item != null)
                    ((GooglePayManager.PurchaseListener) item).onBillingUnavailable();
            }

        } else {
            ToastUtil.show(R.string.failed_prompt,0);
        }
    }
    /**
     * Stores the requested SKU ids on payInfo's billingHelper. The query below reads skuList from
     * BillingHelper.instance.
     */
    public void querySkuDetails(ArrayList<String> list) {
        GooglePayManager purchaseListener = payInfo;
        purchaseListener.billingHelper.skuList = list;
        BillingHelper orderInfo = BillingHelper.instance;
        Activity activity = purchaseListener.activity;
        if (orderInfo == null) {
            throw null;
        } else {
            // Double-checked creation: the unlocked check skips the lock once a client exists, and
            // the check inside the lock stops two threads from both building one. A client is
            // built only when Play services reports 0, the success result.
            if (BillingHelper.billingClient == null) {
                BillingHelper helper = BillingHelper.instance;
                synchronized (helper) {
                    if (BillingHelper.billingClient == null) {
                        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
                        if (instance != null && instance.isGooglePlayServicesAvailable(activity) == 0) {
                            BillingClient.Builder builder = BillingClient.newBuilder(activity);
                            // The builder is kept statically so later calls can set a fresh
                            // UpdateListener on it without building again.
                            BillingHelper.clientBuilder = builder;
                            builder.setListener(BillingHelper.instance.new UpdateListener());
                            builder.enablePendingPurchases();
                            BillingHelper.billingClient = builder.build();
                        } else if (BillingHelper.serviceListener != null
                                && (GooglePayManager.ServiceStateListener) BillingHelper.serviceListener == null) {
                            throw null;
                        }
                    } else {
                        BillingHelper.clientBuilder.setListener(BillingHelper.instance.new UpdateListener());
                    }
                }
            } else {
                // When a client already exists, only a new UpdateListener is set on the saved
                // builder.
                BillingHelper.clientBuilder.setListener(BillingHelper.instance.new UpdateListener());
            }


            // Readiness is tested again inside the lock, and the task runs synchronously, so
            // getQueryResult is read right after it finishes. If the client is not ready, or there
            // is no listener or result, no callback fires.
            synchronized (BillingHelper.instance) {
                if (BillingHelper.instance.isReady()) {
                    BillingHelper helper = BillingHelper.instance;
                    PurchaseQueryTask purchaseQueryTask = new PurchaseQueryTask(helper, orderInfo.skuList, "inapp");
                    if (helper.isReady())
                        purchaseQueryTask.run();
                    List<SkuDetails> listData = BillingHelper.instance.getQueryResult();
                    if (BillingHelper.listener != null && listData != null) {
                        ItemListener item = BillingHelper.listener;
                        ((GooglePayManager.PurchaseListener) item).onQueryFinished(listData);
                    }
                }
            }
        }
    }
    /**
     * An empty deprecated interface; the callback field is the only use of its type here.
     */
    @Deprecated
    public interface Callback {

    }
}
