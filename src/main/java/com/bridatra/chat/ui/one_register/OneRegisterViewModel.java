package com.bridatra.chat.ui.one_register;

import android.app.Application;

import com.bridatra.chat.ui.login.BaseLoginViewModel;
import com.lannelio.woodata.entities.request.OneRegisterReq;
import com.lannelio.woodata.entities.response.LoginRe;

import app.ui.login.LoginHttpListener;
import http.request.MatchRequester;

/**
 * Quick register with age and gender only; LoginHttpListener then logs into IM and saves the login.
 */
public class OneRegisterViewModel extends BaseLoginViewModel<LoginRe> {

    public OneRegisterViewModel(Application application) {
        super(application);
    }

    public void register(int age, String gender) {
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/user/oneRegister",
                new OneRegisterReq(age, gender), LoginRe.class, new LoginHttpListener(this));
    }
}
