/*
 * Shows the users who visited the own profile in a two-column card grid. load() shows the loading
 * row and posts the visitors request. Success posts the list to pageData, where the observer hides
 * both rows and fills the adapter. Failure goes through postError, which VisitorsErrorObserver
 * watches. The vip flag read in onCreate decides whether a card tap opens that user's profile or
 * the VIP page.
 */
package com.bridatra.chat.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.adapter.UserCardAdapter;
import app.ui.base.ViewModelActivity;
import app.vip.pay.VisitorsErrorObserver;
import http.request.MatchRequester;

/**
 * Users who looked at the own profile. A VIP opens a visitor's profile; anyone else is sent to the
 * VIP page.
 */
public class VisitorsActivity extends ViewModelActivity<TViewModel, ScreenBinding> {
    public boolean vip;
    public UserCardAdapter adapter;

    /**
     * Static so observers outside this class can call it with the activity. 0 shows the loading
     * row, 2 shows the error row, and any other value, such as 1, hides both.
     */
    public static void setLoadState(VisitorsActivity activity, int state) {
        activity.vb.view(R.id.visitors_loading).setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        activity.vb.view(R.id.visitors_error).setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public TViewModel setVM() {
        // A plain TViewModel scoped to this activity, obtained through ViewModelProvider so it
        // outlives configuration changes.
        return new ViewModelProvider(this).get(TViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // False when the extra is absent, so a start without it sends every card tap to the VIP
        // page.
        vip = getIntent().getBooleanExtra("vip", false);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_visitors, null, false));
        setContentView(vb.root);
        vb.view(R.id.visitors_back).setOnClickListener(v -> finish());
        adapter = new UserCardAdapter(true);
        RecyclerView list = vb.view(R.id.visitors_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (vip) {
                // position indexes the adapter's current data list.
                ItInfoActivity.start(this, adapter.getData().get(position).userStringId);
            } else {
                // "2" is the type passed to VipActivity for this entry.
                VipActivity.start(this, "2");
            }
        });
        // Tapping the error row repeats the same request.
        vb.view(R.id.visitors_error).setOnClickListener(v -> load());
        vm.pageData.observe(this, users -> {
            setLoadState(this, 1);
            // An unchecked cast. The request named UserBean as the element class.
            adapter.setList((List<UserBean>) users);
        });
        vm.errorData.observe(this, new VisitorsErrorObserver(this));
        load();
    }

    public void load() {
        setLoadState(this, 0);
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/user/visitors", new Object(), UserBean.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                // The list goes through pageData, so the grid is filled by its observer.
                vm.pageData.postValue(data);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                vm.postError(code, e.getMessage(), url);
            }
        });
    }
}
