/*
 * Shows the diamond balance and a three-column grid of diamond goods, and wires the pay-type
 * popup, the Play purchase callback and the back popup. load() marks goods as loading and asks for
 * the "diamond" goods. The goods list coming back through payListData triggers loadPayTypes, and
 * the combined result reaches showGoods, which fills the grid and the popup, queries SKU details
 * and marks goods as loaded. The balance is fetched again on every onResume and on each
 * PaySuccessEvent.
 */
package com.bridatra.chat.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.PayListRe;

import com.lannelio.woodata.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import android.widget.TextView;

import app.billing.BillingHelper;
import app.billing.GooglePayManager;
import app.billing.listener.PurchaseCallback;
import app.billing.listener.PurchaseListener;
import shared.app.base.util.ToastUtil;
import app.vip.pay.PaySuccessDialog2;
import app.billing.PayTypePopup;
import app.dialog.DiamondBackPopup;
import app.ui.base.ViewModelActivity;
import app.vip.pay.BackInterceptObserver2;
import app.vip.pay.CreateOrderObserver;
import app.vip.pay.DiamondCancelListener;
import app.vip.pay.DiamondPayCallback;
import app.vip.pay.GoodsAdapter2;
import app.vip.pay.GoodsItemClickListener;
import app.vip.pay.PayErrorResetObserver;
import app.vip.pay.PayFailedObserver;
import app.vip.pay.PayUrlObserver2;

/**
 * Diamond recharge: the balance and the diamond goods; a tap on a goods item starts its purchase.
 */
public class DiamondActivity extends ViewModelActivity<VipViewModel, ScreenBinding> {
    /**
     * Only whether this is null is read here. When it is set, onBackPressed shows backPopup
     * instead of leaving.
     */
    public BackInterceptRe backInterceptRe;
    public DiamondBackPopup backPopup;
    public PayTypePopup billingHelper;
    /**
     * The pay types from the latest showGoods call, the same list that is handed to the popup's
     * adapter.
     */
    public List<PayListRe> payList;
    public GoodsAdapter2 goodsAdapter;
    /**
     * 0 loading, 1 loaded, 2 failed.
     */
    public int goodsState;
    /**
     * refreshState acts only on the value 2: it resets the field to 0 and hides the loading
     * dialog.
     */
    public int orderState;
    /**
     * -1 means no goods item is chosen.
     */
    public int selectedPosition = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiamondActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_diamond, null, false));
        setContentView(vb.root);
        vb.view(R.id.diamond_back).setOnClickListener(v -> onBackPressed());

        goodsAdapter = new GoodsAdapter2(null);
        RecyclerView goodsList = vb.view(R.id.diamond_goods);
        goodsList.setLayoutManager(new GridLayoutManager(this, 3));
        goodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new GoodsItemClickListener(this));

        billingHelper = new PayTypePopup(this, new GooglePayManager(this));
        billingHelper.listener = new DiamondPayCallback(this);
        // purchaseCallback is a static field, so this assignment replaces whatever callback
        // another purchase screen installed. Play results then reach whichever screen assigned it
        // last. The "inapp" argument is the product type the callback is built for.
        BillingHelper.purchaseCallback = new PurchaseCallback(new PurchaseListener() {
            @Override
            public void onPurchaseProductSuccess(String productType, List<Purchase> purchases) {
                new PaySuccessDialog2(DiamondActivity.this).showWithCountdown(vb.getRoot());
            }

            @Override
            public void onPurchaseProductFailed() {
                ToastUtil.show(R.string.failed_prompt, 0);
            }
        }, "inapp");
        backPopup = new DiamondBackPopup(this);
        backPopup.listener = new DiamondCancelListener(this);
        vb.view(R.id.diamond_error).setOnClickListener(v -> load());

        // Any posted url shows the loading dialog. It is hidden again by showGoods, by the balance
        // observer, or by refreshState when orderState is 2.
        vm.urlData.observe(this, url -> loadingShow());
        // The goods list alone is not shown. It triggers the pay-type request, so goods and pay
        // types reach showGoods together.
        vm.payListData.observe(this, goods -> vm.loadPayTypes(goods));
        vm.goodsPayData.observe(this, this::showGoods);
        vm.errorData.observe(this, new PayErrorResetObserver(this));
        vm.payErrorData.observe(this, new PayFailedObserver(this));
        vm.createOrderData.observe(this, new PayUrlObserver2(this));
        vm.orderData.observe(this, new CreateOrderObserver(this));
        vm.backInterceptData.observe(this, new BackInterceptObserver2(this));
        // A balance answer also ends the loading dialog. The balance shown is the stone count of
        // the response.
        vm.diamondData.observe(this, re -> {
            loadingHide();
            ((TextView) vb.view(R.id.diamond_balance)).setText(String.valueOf(re.stone));
        });
        // Goods are requested first, then the back-intercept text. Registering with EventBus comes
        // last and is undone in onDestroy.
        load();
        vm.loadBackIntercept("diamond");
        EventBus.getDefault().register(this);
    }


    /**
     * A Play purchase answered: the balance is asked again (only the backend adds diamonds).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Runs on the main thread. It only refreshes the balance; the purchase dialog comes from
        // the purchase callback.
        vm.loadDiamond();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so a balance changed elsewhere is shown
        // without a manual refresh.
        vm.loadDiamond();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called from onCreate and from a tap on the error row. goodsState 0 shows the loading row
     * until showGoods or a failure changes it.
     */
    public void load() {
        goodsState = 0;
        refreshState();
        vm.loadGoods("diamond");
    }

    public void showGoods(GoodsAndPayTypeBean bean) {
        loadingHide();
        payList = bean.payListReList;
        goodsAdapter.setList(bean.goodsReList);
        billingHelper.adapter.setList(bean.payListReList);
        ArrayList<String> ids = new ArrayList<>();
        // Each element is cast to GoodsRe, so a list of any other type throws ClassCastException.
        // The ids keep list order; for example, goods "a", "b" and "c" give ids [a, b, c].
        for (Object goods : bean.goodsReList) {
            ids.add(((GoodsRe) goods).id);
        }
        // Play product details are asked for exactly the goods now shown.
        billingHelper.querySkuDetails(ids);
        goodsState = 1;
        refreshState();
    }

    /**
     * Loading and retry rows follow goodsState; a failed order only ends the loading dialog.
     */
    public void refreshState() {
        // State 1 hides both the loading row and the error row, leaving the grid visible.
        vb.view(R.id.diamond_loading).setVisibility(goodsState == 0 ? View.VISIBLE : View.GONE);
        vb.view(R.id.diamond_error).setVisibility(goodsState == 2 ? View.VISIBLE : View.GONE);
        if (orderState == 2) {
            orderState = 0;
            loadingHide();
        }
    }

    @Override
    public void onBackPressed() {
        // With intercept data loaded, back shows the retention popup instead of closing. The back
        // icon reaches this path too.
        if (backInterceptRe != null) {
            backPopup.show();
        } else {
            super.onBackPressed();
        }
    }
}
