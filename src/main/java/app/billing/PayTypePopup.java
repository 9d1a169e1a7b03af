package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.play_billing.zzb;
import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.PayListRe;

import app.pay.adapter.PayListAdapter;
import app.billing.listener.ItemListener;
import app.chat.util.ChatHelper;
import app.util.ToastUtil;
import j.b.a.a.l_2;
import j.b.a.a.m_2;
import j.b.a.a.o_2;
import j.b.a.a.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 支付方式列表弹窗
 */
public class PayTypePopup {
    public Activity activity;
    public PopupWindow popupWindow;

    public RelativeLayout dimLayout;
    public ImageView closeButton;
    public ImageView loadingView;
    public TextView titleView;
    public RecyclerView recyclerView;

    public PayListAdapter adapter;
    public PayTypeListener listener;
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
        options.priority(Priority.HIGH).j();
        Glide.with(activity).load(R.mipmap.pay_type_loading).apply(options).into(loadingView);

        // 点击取消
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Tapping the dimmed area closes the popup just like the close button.
        dimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The popup spans the full display width and sizes its height to the content.
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置PopupWindow是否能获取焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /**
     * Does nothing when the window is not showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }
    public interface PayTypeListener {
        void onOtherPay(String product_id,PayListRe payListRe);
        void onGooglePay(String product_id,PayListRe payListRe);
    }

    /**
     * Does nothing if the window is already showing, so the earlier product_id stays in effect.
     */
    public void show(String product_id) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.update();
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // The click handler is replaced on each show so it uses this call's product_id.
                adapter.h_3 = (adapter, view, position) -> {
                    onPayTypeClick(product_id,adapter, view, position);
                };

            }
        }
    }

    /**
     * Without a listener, a tap neither forwards the choice nor closes the popup.
     */
    public void onPayTypeClick(String product_id,BaseQuickAdapter adapter, View view, int position) {
        if (listener == null)
            return;
        // The type is matched against "googlepay" ignoring case; every other type goes to
        // onOtherPay.
        if (this.adapter.a_4.get(position).type.equalsIgnoreCase("googlepay")) {
            listener.onGooglePay(product_id,this.adapter.a_4.get(position));
        } else {
            listener.onOtherPay(product_id,this.adapter.a_4.get(position));
        }
        dismiss();
    }
    public void launchPurchase(String product_id,String orderId) {
        GooglePayManager purchaseListener = payInfo;
        // With no network, the user gets a toast and no SKU lookup or billing call happens.
        boolean isconnect = BillingHelper.isNetworkConnected(purchaseListener.activity);
        if (!isconnect) {
            ToastUtil.show(R.string.billing_error_no_connect,0);
            return;
        }
        if (purchaseListener.productList != null) {
            SkuDetails purchase = null;
            // Takes the first SkuDetails whose id equals product_id; product_id must not be null.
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
            BillingHelper orderInfo = purchaseListener.billingHelper;
            Activity activity = purchaseListener.activity;
            // throw null raises a NullPointerException, so a missing billingHelper aborts the
            // call.
            if (orderInfo == null) {
                throw null;
            } else if (BillingHelper.billingClient == null) {
                ItemListener item = BillingHelper.listener;
                if (item != null)
                    ((GooglePayManager.PurchaseListener) item).onBillingUnavailable();
            } else if (orderInfo.isReady()) {
                // The flow is always started with exactly the one SKU found for product_id.
                ArrayList<SkuDetails> purchaseList = new ArrayList<>();
                purchaseList.add(purchase);
                if (purchaseList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (int i = 0; i < purchaseList.size(); i++) {
                    if (purchaseList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // Several SKUs in one flow must share one type and one package name; an empty
                // package name must be empty on all of them.
                if (purchaseList.size() > 1) {
                    SkuDetails purchase1 = purchaseList.get(0);
                    String skuType = purchase1.getType();
                    for (int i = 0; i < purchaseList.size(); i++) {
                        if (!skuType.equals(purchaseList.get(i).getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }

                    String packageName = purchase1.c();
                    if (TextUtils.isEmpty(packageName)) {
                        for (int i = 0; i < purchaseList.size(); i++) {
                            if (!TextUtils.isEmpty(purchaseList.get(i).c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        for (int i = 0; i < purchaseList.size(); i++) {
                            if (!packageName.equals(purchaseList.get(i).c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }
                // Only b (the order id) and g (the SKU list) get values; c stays null, so isUpdate
                // below is false for every purchase started here.
                BillingFlowParams build = new BillingFlowParams(null);

                build.a = null;
                build.b = orderId;
                build.e = null;
                build.c = null;
                build.d = null;
                build.f = 0;
                build.g = purchaseList;
                build.h = false;

                // Reported before any readiness check, so every attempt that gets this far is
                // logged with its order id.
                ChatHelper.reportError("GooglePayUtils","onPurchase",6002,"orderId:"+orderId);
                BillingClientImpl client = (BillingClientImpl) BillingHelper.billingClient;
                // A client that is not ready reports u_2.j_4 and no purchase screen is shown.
                if (!client.isReady()) {
                    client.c(u_2.j_4);
                    return;
                }
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.addAll(build.g);
                SkuDetails firstSku = skuList.get(0);
                String itemType = firstSku.getType();
                // Subscriptions need client.h; in-app items skip this check.
                if (itemType.equals("subs") && !client.h) {
                    zzb.zzb("BillingClient", "Current client doesn't support subscriptions.");
                    client.c(u_2.l);
                    return;
                }
                // a set old sku means a subscription update
                boolean isUpdate = build.c != null;
                if (isUpdate && !client.i) {
                    zzb.zzb("BillingClient", "Current client doesn't support subscriptions update.");
                    client.c(u_2.m);
                    return;
                }
                boolean allHavePackage = true;
                // One SKU with an empty package name is enough to make this false; c() must not
                // return null here.
                for (SkuDetails item : build.g) {
                    if (item.c().isEmpty()) {
                        allHavePackage = false;
                        break;
                    }
                }
                // Because b holds the order id, any non-null orderId makes this true, so a client
                // without j_4 stops here with u_2.g.
                boolean hasExtraParams = build.h || build.b != null || build.a != null || build.e != null
                        || build.f != 0 || allHavePackage;
                if (hasExtraParams && !client.j_4) {
                    zzb.zzb("BillingClient", "Current client doesn't support extra params for buy intent.");
                    client.c(u_2.g);
                    return;
                }
                // Joins each SKU's toString with ", ", so two entries give "<first>, <second>";
                // the result is only used in log messages.
                String skuString = "";
                for (int i = 0; i < skuList.size(); i++) {
                    skuString = skuString + skuList.get(i);
                    if (i < skuList.size() - 1) {
                        skuString = skuString.concat(", ");
                    }
                }
                zzb.zza("BillingClient", "Constructing buy intent for " + skuString + ", item type: " + itemType);
                Future future;
                if (client.j_4) {
                    Bundle bundle = zzb.zza(build, client.l, client.p, client.b);
                    // Only the first SKU's token and package name go into the bundle, and each
                    // only when non-empty.
                    if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                        bundle.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
                    }
                    if (!TextUtils.isEmpty(firstSku.c())) {
                        bundle.putString("skuPackageName", firstSku.c());
                    }
                    if (!TextUtils.isEmpty(client.r)) {
                        bundle.putString("accountName", client.r);
                    }
                    // SKUs after the first are passed by id alone under additionalSkus.
                    if (skuList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                        for (int i = 1; i < skuList.size(); i++) {
                            additionalSkus.add(skuList.get(i).getSku());
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                    }
                    // Picks 9 when client.l is set, else 7 when build.h is set, else 6; with h
                    // fixed to false above, this is 6 unless client.l is set.
                    int requestType = client.l ? 9 : build.h ? 7 : 6;
                    future = client.d(new m_2(client, requestType, firstSku, itemType, build, bundle), 5000L, null);
                } else {
                    future = isUpdate ? client.d(new l_2(client, build, firstSku), 5000L, null)
                            : client.d(new o_2(client, firstSku, itemType), 5000L, null);
                }
                try {
                    // Blocks the calling thread for up to 5000 ms more after the task's own 5000
                    // ms limit, so the wait can total about 10 s.
                    Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = zzb.zza(bundle, "BillingClient");
                    String debugMessage = zzb.zzb(bundle, "BillingClient");
                    // A non-zero code becomes a BillingResult with the bundle's debug message and
                    // is reported through client.c instead of launching.
                    if (responseCode != 0) {
                        zzb.zzb("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                        BillingResult.Builder resultBuilder = BillingResult.newBuilder();
                        resultBuilder.a = responseCode;
                        resultBuilder.b = debugMessage;
                        client.c(resultBuilder.build());
                        return;
                    }
                    // The purchase outcome comes back through the result receiver client.s, not
                    // through this method, which ends once the activity is started.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("result_receiver", client.s);
                    intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    zzb.zzb("BillingClient", "Time out while launching billing flow: ; for sku: " + skuString
                            + "; try to reconnect");
                    client.c(u_2.k);
                    return;
                } catch (Exception e) {
                    zzb.zzb("BillingClient", "Exception while launching billing flow: ; for sku: " + skuString
                            + "; try to reconnect");
                    client.c(u_2.j_4);
                    return;
                }
                BillingResult billingResult = u_2.i;
            }
            else {
                // A client exists but the helper is not ready; the listener must be a
                // GooglePayManager.PurchaseListener, or the cast throws.
                ItemListener item = BillingHelper.listener;
                if (item != null)
                    ((GooglePayManager.PurchaseListener) item).onBillingUnavailable();
            }

        } else {
            ToastUtil.show(R.string.failed_prompt,0);
        }
    }
    public void querySkuDetails(ArrayList<String> list) {
        GooglePayManager purchaseListener = payInfo;
        purchaseListener.billingHelper.skuList = list;
        BillingHelper orderInfo = BillingHelper.instance;
        Activity activity = purchaseListener.activity;
        if (orderInfo == null) {
            throw null;
        } else {
            if (BillingHelper.billingClient == null) {
                BillingHelper helper = BillingHelper.instance;
                // Double-checked under the helper's lock so concurrent calls create only one
                // billing client.
                synchronized (helper) {
                    if (BillingHelper.billingClient == null) {
                        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
                        // A result of 0 means Play services are available; otherwise no client is
                        // built and billingClient stays null.
                        if (instance != null && instance.isGooglePlayServicesAvailable(activity) == 0) {
                            BillingClient.Builder builder = new BillingClient.Builder(activity, null);
                            BillingHelper.clientBuilder = builder;
                            // Every call installs a new UpdateListener, whether the client was
                            // just built or already existed.
                            builder.c = BillingHelper.instance.new UpdateListener(null);
                            builder.a = true;
                            BillingHelper.billingClient = builder.build();
                        } else if (BillingHelper.serviceListener != null
                                && (GooglePayManager.ServiceStateListener) BillingHelper.serviceListener == null) {
                            throw null;
                        }
                    } else {
                        BillingHelper.clientBuilder.c = BillingHelper.instance.new UpdateListener(null);
                    }
                }
            } else {
                BillingHelper.clientBuilder.c = BillingHelper.instance.new UpdateListener(null);
            }


            // The query runs synchronously while holding the helper's lock, and results reach the
            // listener only when both are non-null.
            synchronized (BillingHelper.instance) {
                if (BillingHelper.instance.isReady()) {
                    BillingHelper helper = BillingHelper.instance;
                    PurchaseQueryTask purchaseQueryTask = new PurchaseQueryTask(helper, orderInfo.skuList, "inapp");
                    if (helper.isReady())
                        purchaseQueryTask.run();
                    List<j.b.a.a.i_2> listData = BillingHelper.instance.getQueryResult();
                    if (BillingHelper.listener != null && listData != null) {
                        ItemListener item = BillingHelper.listener;
                        ((GooglePayManager.PurchaseListener) item).onQueryFinished(listData);
                    }
                }
            }
        }
    }
    @Deprecated
    public interface Callback {

    }
}
