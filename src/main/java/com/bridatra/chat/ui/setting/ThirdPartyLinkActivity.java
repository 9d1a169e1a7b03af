/*
 * Screen that links a typed account to the user. link shows loading and posts the account to
 * /user/linkAccount. On success it broadcasts LINKED and posts the reply into pageData, which
 * ThirdPartyLinkDoneObserver handles. On failure it calls postError, and the errorData observer
 * hides loading and toasts.
 */
package com.bridatra.chat.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.lannelio.woodata.event.AccountChangeEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.setting.ThirdPartyLinkDoneObserver;
import app.ui.base.ViewModelActivity;
import http.request.MatchRequester;

/**
 * Links a contact account (e.g. an e-mail address) to the user.
 */
public class ThirdPartyLinkActivity extends ViewModelActivity<TViewModel, ScreenBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ThirdPartyLinkActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_third_party_link, null, false));
        setContentView(vb.root);
        EditText account = vb.view(R.id.third_party_account);
        vb.view(R.id.third_party_back).setOnClickListener(v -> finish());
        vb.view(R.id.third_party_submit).setOnClickListener(v -> link(account.getText().toString()));
        // The success handling lives in ThirdPartyLinkDoneObserver, which is given this activity.
        vm.pageData.observe(this, new ThirdPartyLinkDoneObserver(this));
        vm.errorData.observe(this, error -> {
            loadingHide();
            Toast.makeText(this, R.string.failed_to_modify, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Receives the field's raw text. Nothing trims or checks it, so an empty account is posted
     * too.
     */
    public void link(String account) {
        // Loading is shown here, before the request, because this screen does not observe urlData.
        loadingShow();
        Map<String, String> req = new HashMap<>();
        req.put("account", account);
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/user/linkAccount", req, Object.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                // The event goes out first, then postValue delivers the reply to the pageData
                // observer on the main thread later. UserInformationActivity uses LINKED to mark
                // its link row and reload its lists.
                EventBus.getDefault().post(new AccountChangeEvent(AccountChangeEvent.LINKED));
                vm.pageData.postValue(data);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                // The failure is passed to postError with code, message and URL; no toast is shown
                // from this callback itself.
                vm.postError(code, e.getMessage(), url);
            }
        });
    }
}
