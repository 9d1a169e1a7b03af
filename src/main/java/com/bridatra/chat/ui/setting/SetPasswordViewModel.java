/*
 * Sends the first-password request: setPassword posts a one-entry map to /user/setPassword. The
 * reply goes to SetPasswordListener, which is given this model.
 */
package com.bridatra.chat.ui.setting;

import android.app.Application;


import com.lannelio.wooui.viewmodel.TViewModel;

/**
 * Setting a first password: pageData gets the result.
 */
public class SetPasswordViewModel extends TViewModel<Object> {

    public SetPasswordViewModel(Application application) {
        super(application);
    }

    public void setPassword(String password) {
        // The body holds the single key password; the value is sent as given.
        java.util.Map<String, String> req = new java.util.HashMap<>();
        req.put("password", password);
        http.request.MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/user/setPassword", req, Object.class, new app.setting.SetPasswordListener(this));
    }
}
