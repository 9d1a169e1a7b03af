/*
 * Posts the account and password to the login endpoint and hands the reply, parsed as LoginRe, to
 * LoginHttpCallback together with this view model and the account.
 */
package com.bridatra.chat.ui.login;

import android.app.Application;

import com.lannelio.woodata.entities.request.AccountLoginReq;
import com.lannelio.woodata.entities.response.LoginRe;

import http.request.MatchRequester;
import login.LoginHttpCallback;

/**
 * Account and password sign-in; LoginHttpCallback then logs into IM and saves the login.
 */
public class LoginViewModel extends BaseLoginViewModel<LoginRe> {

    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * Each call starts its own request; nothing here stops a second tap from sending another.
     */
    public void login(String account, String password) {
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/user/login",
                new AccountLoginReq(account, password), LoginRe.class, new LoginHttpCallback(this, account));
    }
}
