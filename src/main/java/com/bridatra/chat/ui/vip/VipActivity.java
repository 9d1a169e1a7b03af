/*
 * Shows the VIP privilege banners, a horizontal list of VIP goods and a buy button that opens the
 * pay-type popup for the selected goods. load() sets loadState to 0 and asks for banners and "vip"
 * goods. Goods come back through payListData, then loadPayTypes, then showGoods, which sets
 * loadState to 1 and lets updateState show the footer. After a web checkout (StartCodaEvent, then
 * onResume) or a Play success (PaySuccessEvent), payFinished queries the VIP status and posts
 * PayFinishEvent only when the status is 1. Back, whether from the icon or the key, shows vipPopup
 * once back-intercept data is present.
 */
package com.bridatra.chat.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.bridatra.chat.R;
import com.bumptech.glide.Glide;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.VipBannerRe;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.event.PaySuccessEvent;
import com.lannelio.woodata.event.StartCodaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingHelper;
import app.billing.GooglePayManager;
import app.billing.listener.PurchaseCallback;
import app.billing.listener.PurchaseListener;
import shared.app.base.util.ToastUtil;
import app.vip.pay.PaySuccessDialog;
import app.billing.PayTypePopup;
import app.media.VipStatusCache;
import app.dialog.VipPopup;
import app.ui.base.ViewModelActivity;
import app.ui.binding.BannerHeaderBinding;
import app.ui.binding.SimpleRootBinding;
import app.ui.binding3.TitleRowBinding;
import app.vip.pay.BackInterceptObserver;
import app.vip.pay.BannerListObserver;
import app.vip.pay.GoodsAdapter;
import app.vip.pay.OrderCreatedObserver;
import app.vip.pay.PaySelectListener;
import app.vip.pay.PaymentUrlObserver;
import app.vip.pay.VipCancelListener;
import app.vip.pay.VipErrorStateObserver;
import app.vip.pay.VipPayErrorObserver;

/**
 * VIP purchase: privilege banners, the VIP goods and the pay-type choice. type tells which entry
 * opened it; its banner is shown first.
 */
public class VipActivity extends ViewModelActivity<VipViewModel, BannerHeaderBinding> {
    /**
     * The "type" extra from start(). It is null when the screen was started without that extra.
     */
    public String currentType;
    /**
     * 0 loading, 1 loaded, 2 failed.
     */
    public int loadState;
    /**
     * updateState acts only on the value 2: it resets the field to 0 and hides the loading dialog.
     */
    public int payState;
    /**
     * Only whether this is null is read here. When it is set, both the back key and onBackPressed
     * show vipPopup.
     */
    public BackInterceptRe backIntercept;
    public VipPopup vipPopup;
    public PayTypePopup payTypePopup;
    public GoodsAdapter goodsAdapter;
    /**
     * Set by StartCodaEvent and cleared in onResume, so one return from the checkout page leads to
     * exactly one status query.
     */
    public boolean payPageOpened;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, VipActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentType = getIntent().getStringExtra("type");
        View root = getLayoutInflater().inflate(R.layout.activity_vip, null, false);
        ImageView backIcon = root.findViewById(R.id.vip_back);
        TextView buyButton = root.findViewById(R.id.vip_buy);
        // Later code reaches the loading row as headerView, the error row as contentView, the
        // footer as footerLayout and the goods list as listView.
        vb = new BannerHeaderBinding((RelativeLayout) root, (Banner) root.findViewById(R.id.vip_banner),
                (TextView) root.findViewById(R.id.vip_title), backIcon, (LinearLayout) root.findViewById(R.id.vip_footer),
                TitleRowBinding.bind(root.findViewById(R.id.vip_loading)), SimpleRootBinding.bind(root.findViewById(R.id.vip_error)),
                (RecyclerView) root.findViewById(R.id.vip_goods), buyButton);
        setContentView(root);
        backIcon.setOnClickListener(v -> onBackPressed());

        goodsAdapter = new GoodsAdapter(null);
        // Goods scroll sideways in a single row.
        vb.listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vb.listView.setAdapter(goodsAdapter);
        // A tap only moves the selection. notifyDataSetChanged rebinds every row, so both the old
        // and the new item redraw. Buying waits for the buy button.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            goodsAdapter.selectedPosition = position;
            goodsAdapter.notifyDataSetChanged();
        });

        payTypePopup = new PayTypePopup(this, new GooglePayManager(this));
        payTypePopup.listener = new PaySelectListener(this);
        // This replaces the static purchase callback, so whichever of this screen or the diamond
        // screen assigned it last receives the Play results.
        BillingHelper.purchaseCallback = new PurchaseCallback(new PurchaseListener() {
            @Override
            public void onPurchaseProductSuccess(String productType, List<Purchase> purchases) {
                new PaySuccessDialog(VipActivity.this).showWithCountdown(vb.getRoot());
            }

            @Override
            public void onPurchaseProductFailed() {
                ToastUtil.show(R.string.failed_prompt, 0);
            }
        }, "inapp");
        // The popup is opened with the id of the goods currently selected in the adapter.
        buyButton.setOnClickListener(v -> payTypePopup.show(goodsAdapter.getSelectedGoodsId()));

        vipPopup = new VipPopup(this);
        vipPopup.listener = new VipCancelListener(this);
        // contentView is the error row, so tapping it retries the whole load.
        vb.contentView.root.setOnClickListener(v -> load());

        // Any posted url shows the loading dialog until showGoods or updateState hides it.
        vm.urlData.observe(this, url -> loadingShow());
        vm.bannerData.observe(this, new BannerListObserver(this));
        vm.errorData.observe(this, new VipErrorStateObserver(this));
        vm.payErrorData.observe(this, new VipPayErrorObserver(this));
        // The goods list triggers the pay-type request, so goods and pay types reach showGoods
        // together.
        vm.payListData.observe(this, goods -> vm.loadPayTypes(goods));
        vm.goodsPayData.observe(this, this::showGoods);
        vm.createOrderData.observe(this, new PaymentUrlObserver(this));
        vm.orderData.observe(this, new OrderCreatedObserver(this));
        vm.backInterceptData.observe(this, new BackInterceptObserver(this));
        // Loading starts before the back-intercept request and before registering with EventBus,
        // which onDestroy undoes.
        load();
        vm.loadBackIntercept("vip");
        EventBus.getDefault().register(this);
    }

    /**
     * After the web checkout or a Play purchase the VIP status is asked again; once the backend
     * has made the user a member the other screens are told (PayFinishEvent).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCodaEvent(StartCodaEvent event) {
        // Only marks the checkout as opened. The status check waits for onResume, when the user
        // comes back from the page.
        payPageOpened = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        payFinished();
    }

    public void payFinished() {
        // The shared status is set to -1 before the query. The activity's toString() is passed as
        // the query key.
        VipStatusCache.VipStatusHolder.INSTANCE.vipStatus = -1;
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(toString(), new VipStatusCache.VipStatusCallback() {
            @Override
            public void onStatus(Object key, int status) {
                // Only status 1 posts PayFinishEvent. Any other status, or onError, does nothing,
                // so the other screens are not told.
                if (status == 1) {
                    EventBus.getDefault().post(new PayFinishEvent());
                }
            }

            @Override
            public void onError(Object key) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the query, so a later resume without a new StartCodaEvent
        // does not query again.
        if (payPageOpened) {
            payPageOpened = false;
            payFinished();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void load() {
        // Setting loadState to 0 shows the loading row and hides the error row and the footer
        // while banners and goods are fetched.
        loadState = 0;
        updateState();
        vm.loadBanners();
        vm.loadGoods("vip");
    }

    public void showGoods(GoodsAndPayTypeBean bean) {
        loadingHide();
        goodsAdapter.setList(bean.goodsReList);
        payTypePopup.adapter.setList(bean.payListReList);
        ArrayList<String> ids = new ArrayList<>();
        for (Object goods : bean.goodsReList) {
            ids.add(((GoodsRe) goods).id);
        }
        // Play product details are asked for the same ids, in list order, that the goods list now
        // shows.
        payTypePopup.querySkuDetails(ids);
        loadState = 1;
        updateState();
    }

    /**
     * Shows the loading row while loading and the retry row after a failure; a failed order only
     * ends the loading dialog.
     */
    public void updateState() {
        // Each row shows in exactly one state: loading in 0, error in 2, footer in 1. Any other
        // value hides all three.
        vb.headerView.rootView.setVisibility(loadState == 0 ? View.VISIBLE : View.GONE);
        vb.contentView.root.setVisibility(loadState == 2 ? View.VISIBLE : View.GONE);
        vb.footerLayout.setVisibility(loadState == 1 ? View.VISIBLE : View.GONE);
        if (payState == 2) {
            payState = 0;
            loadingHide();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while intercept data exists and shows the popup.
        // Without that data the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && backIntercept != null) {
            vipPopup.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Covers back requests that do not arrive as a key event, such as the back icon's click.
        if (backIntercept != null) {
            vipPopup.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An inner adapter for the banner. It keeps the activity only to give Glide its lifecycle.
     */
    public class BannerAdapter extends BannerImageAdapter<VipBannerRe> {
        public final VipActivity activity;

        public BannerAdapter(List<VipBannerRe> data, VipActivity activity) {
            super(data);
            this.activity = activity;
        }

        @Override
        public void onBindView(BannerImageHolder holder, VipBannerRe data, int position, int size) {
            // Each banner loads its icon. The placeholder shows until the image arrives.
            Glide.with(activity).load(data.icon).placeholder(R.drawable.vip_banner_placeholder).into(holder.imageView);
        }
    }
}
