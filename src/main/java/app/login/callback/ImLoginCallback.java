/*
 * Completes a Facebook login once the IM login answers. On success it sets the current IM account
 * and appKey to the user's imId, clears the old login state, saves the new tokens, user and flags,
 * and posts the reply to pageData. Any exception in that sequence becomes error -1. IM failure
 * codes are logged and posted, and IM exceptions post -1.
 */
package app.login.callback;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.entities.response.LoginRe;

import app.nim.userinfo.NimGlobals;
import shared.app.base.util.AppLogger;

import j.q.a.sdk.NimSdkInitializer;

public class ImLoginCallback implements RequestCallback {
    /**
     * Holds the Facebook listener, not a view model; the view model is reached through its
     * viewModel field.
     */
    public final FacebookLoginListener viewModel;
    public final LoginRe loginRe;

    public ImLoginCallback(FacebookLoginListener viewModel, LoginRe loginRe) {
        this.viewModel = viewModel;
        this.loginRe = loginRe;
    }

    @Override
    public void onSuccess(Object o) {
        LoginInfo info = (LoginInfo) o;
        try {
            NimGlobals.currentAccount = NimSdkInitializer.appKey = loginRe.user.imId;

            viewModel.viewModel.clearLoginState();
            viewModel.viewModel.saveLoginInfo(loginRe.accessToken,loginRe.imAccessToken,loginRe.user,loginRe.dataComplete,loginRe.hasPw);
            viewModel.viewModel.onLoginSuccess(loginRe, 2, "");
            viewModel.viewModel.pageData.postValue(loginRe);
        } catch (Exception e) {
            viewModel.viewModel.postError(-1, "", "");
        }
    }

    @Override
    public void onFailed(int code) {
        AppLogger.log("code:", code + "");
        viewModel.viewModel.postError(code, "", "");
    }

    @Override
    public void onException(Throwable exception) {
        exception.printStackTrace();
        viewModel.viewModel.postError(-1, "", "");
    }
}
