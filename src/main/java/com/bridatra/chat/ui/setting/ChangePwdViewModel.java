/*
 * Posts the old and the new password as a JSON map to /user/changePassword; ChangePwdListener gets
 * this view model to report the outcome.
 */
package com.bridatra.chat.ui.setting;

import android.app.Application;


import com.lannelio.wooui.viewmodel.TViewModel;

/**
 * Changing the password: pageData gets the result.
 */
public class ChangePwdViewModel extends TViewModel<Object> {

    public ChangePwdViewModel(Application application) {
        super(application);
    }

    public void changePassword(String oldPassword, String newPassword) {
        java.util.Map<String, String> req = new java.util.HashMap<>();
        req.put("oldPassword", oldPassword);
        req.put("newPassword", newPassword);
        http.request.MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/user/changePassword", req, Object.class, new app.setting.ChangePwdListener(this));
    }
}
