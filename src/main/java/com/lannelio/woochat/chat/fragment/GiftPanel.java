/*
 * Builds the gift picker panel on a BannerBinding: a horizontal indicator list, a paged banner
 * whose pages each show a four-column grid of gifts, and send and recharge buttons. The
 * constructor wires every view, registers the panel as an observer of the activity lifecycle, and
 * posts a GiftsReq for the device language and gift type, with GiftListCallback handling the
 * response. On each resume it posts a second request whose reply goes to DiamondFetchListener.
 * Every listener and callback receives this panel, and the panel's public fields hold the shared
 * state, such as the gift list, the selected gift and the diamond count.
 */
package com.lannelio.woochat.chat.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.GiftsReq;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.GiftRe;

import app.core.chat.R;
import app.chat.gift.adapter.GiftIndicatorAdapter;
import app.chat.gift.adapter.GiftAdapter;
import app.chat.input.GiftTabClickListener;
import app.chat.input.GiftSendClickListener;
import app.chat.input.DiamondRechargeClickListener;
import app.chat.input.GiftListCallback;
import app.chat.input.DiamondFetchListener;
import app.core.chat.ui.listener.GiftPageChangeListener;
import app.chat.session.ChatPanelCallback;
import app.ui.binding2.BannerBinding;
import http.request.MatchRequester;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GiftPanel implements LifecycleEventObserver {

    public ChatPanelCallback activityContext;
    public BannerBinding binding;
    /**
     * Starts at 1, but the constructor always overwrites it, and the value is also sent in the
     * gift list request.
     */
    public int giftType = 1;
    public GiftIndicatorAdapter giftAdapter;
    public UserBean user;
    public FragmentActivity lifecycleOwner;
    public GiftRe selectedGift;

    /**
     * May be set negative from outside; refreshDiamonds raises any negative value to 0 before
     * showing it.
     */
    public int diamondCount = 0;
    public List<GiftRe> gifts;


    public GiftPanel(UserBean user, BannerBinding binding, ChatPanelCallback activityContext, FragmentActivity lifecycleOwner,int giftType) {
        this.user = user;
        this.binding = binding;
        this.activityContext = activityContext;
        this.lifecycleOwner = lifecycleOwner;
        this.giftType = giftType;
        // Registering here means the first ON_RESUME after construction already fetches the
        // diamond count.
        lifecycleOwner.getLifecycle().addObserver(this);
        giftAdapter = new GiftIndicatorAdapter();

        //rtl
        boolean rtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(lifecycleOwner, LinearLayoutManager.HORIZONTAL, rtl);
        binding.list.setLayoutManager(linearLayoutManager);
        binding.list.setAdapter(giftAdapter);

        // Caches one GiftAdapter per banner page position, so a page that is bound again reuses
        // its adapter. The same map is handed to every GiftTabClickListener.
        final Map<Integer, GiftAdapter> gifttabadapter = new HashMap<Integer, GiftAdapter>();
        binding.banner.setAdapter((BGABanner.Adapter<View, List>) (banner, view, data, pos) -> {
            bindBannerPage(gifttabadapter, banner, view, data, pos);
        });
        binding.banner.setOnPageChangeListener(new GiftPageChangeListener(GiftPanel.this));
        binding.sendGift.setOnClickListener(new GiftSendClickListener(GiftPanel.this));
        binding.recharge.setOnClickListener(new DiamondRechargeClickListener(GiftPanel.this));
        // Uses the two-letter language code of the default locale, for example "en", so the server
        // can return localized gifts.
        GiftsReq re = new GiftsReq(Locale.getDefault().getLanguage(),giftType);
        MatchRequester.MatchRequesterHolder.instance.client.postJsonList("/x3L6n_NEc4iuPsPGQilT1g==/S0a-6hmAImrtoJUZ5Vsx0g==",re, GiftRe.class, lifecycleOwner,
                new GiftListCallback(GiftPanel.this));

    }

    /**
     * Writes the clamped value back to the field before displaying it. For example, a count of -5
     * becomes 0 and shows "0".
     */
    public static void refreshDiamonds(GiftPanel panel) {
        if(panel.diamondCount<0)
            panel.diamondCount = 0;
        panel.binding.diamonds.setText(String.valueOf(panel.diamondCount));
    }

    public void hideBanner() {
        binding.root.setVisibility(View.GONE);
    }
    /**
     * Called by the banner adapter each time a page is bound. It gives the page's RecyclerView a
     * fresh 4-column grid, looks up or creates that position's cached adapter, replaces its data
     * with the page's items and attaches a new click listener.
     */
    public void bindBannerPage(Map<Integer, GiftAdapter> gifttabadapter, BGABanner banner, View view, List data, int pos) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(lifecycleOwner, 4));
        GiftAdapter tabadapter;
        if(gifttabadapter.containsKey(pos)) {
            tabadapter = gifttabadapter.get(pos);
        }else {
            tabadapter = new GiftAdapter();
            gifttabadapter.put(pos,tabadapter);
        }
        recyclerView.setAdapter(tabadapter);

        tabadapter.setList(data);
        tabadapter.setOnItemClickListener(new GiftTabClickListener(GiftPanel.this,gifttabadapter));
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Removing the observer on destroy stops the activity's lifecycle from keeping a reference
        // to the panel.
        if(event == Lifecycle.Event.ON_DESTROY){
            source.getLifecycle().removeObserver(this);
        }else if(event == Lifecycle.Event.ON_RESUME){
            MatchRequester.MatchRequesterHolder.instance.client.postJson("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", new Object(), DiamondRe.class,lifecycleOwner ,
                    new DiamondFetchListener(GiftPanel.this));

        }
    }

}
