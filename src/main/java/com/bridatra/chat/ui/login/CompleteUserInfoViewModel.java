/*
 * Posts the chosen age and gender to the profile-completion endpoint and leaves the reply to
 * CompleteUserInfoCallback, which receives this view model, the login reply and both values.
 */
package com.bridatra.chat.ui.login;

import android.app.Application;

import com.lannelio.woodata.entities.request.CompleteUserInfoReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import http.request.MatchRequester;
import login.CompleteUserInfoCallback;

/**
 * Sends the age and gender a third-party sign-in lacks; CompleteUserInfoCallback saves them.
 */
public class CompleteUserInfoViewModel extends TViewModel<LoginRe> {

    public CompleteUserInfoViewModel(Application application) {
        super(application);
    }

    /**
     * gender is passed through as a string, "1" or "2" from the age and gender screen.
     */
    public void complete(LoginRe loginRe, int age, String gender) {
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/user/completeInfo",
                new CompleteUserInfoReq(age, gender), Object.class, new CompleteUserInfoCallback(this, loginRe, age, gender));
    }
}
