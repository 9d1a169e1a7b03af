/*
 * Second stage of login, called by the IM SDK once LoginHttpListener has started the IM login. On
 * success it records the account, clears the old login state, saves the tokens and user, and
 * publishes the response through the view model. Failures and exceptions post an error instead.
 */
package app.ui.login;

import com.netease.nimlib.sdk.RequestCallback;
import com.lannelio.woodata.entities.response.LoginRe;

import j.q.a.sdk.NimSdkInitializer;
import shared.app.base.util.AppLogger;
import app.nim.userinfo.NimGlobals;

public class LoginRequestCallback implements RequestCallback {

    public final LoginHttpListener viewModelListener;
    public final LoginRe loginRe;

    public LoginRequestCallback(LoginHttpListener viewModelListener, LoginRe loginRe) {
        this.viewModelListener = viewModelListener;
        this.loginRe = loginRe;
    }

    @Override
    public void onSuccess(Object o) {
        try {
            AppLogger.log("loginRequest-2", "onSuccess");
            // One chained assignment stores the IM id in both static fields.
            NimGlobals.currentAccount = NimSdkInitializer.appKey = loginRe.user.imId;
            viewModelListener.viewModel.clearLoginState();
            viewModelListener.viewModel.saveLoginInfo(loginRe.accessToken, loginRe.imAccessToken, loginRe.user, loginRe.dataComplete, loginRe.hasPw);
            viewModelListener.viewModel.onLoginSuccess(loginRe, 0, "");
            viewModelListener.viewModel.pageData.postValue(loginRe);
        } catch (Exception e) {
            e.printStackTrace();
            viewModelListener.viewModel.postError(-1, "", "");
        }
    }

    @Override
    public void onFailed(int code) {
        AppLogger.log("loginRequest-f", "" + code);
        viewModelListener.viewModel.postError(code, "", "");
    }

    @Override
    public void onException(Throwable e) {
        AppLogger.log("loginRequest-e", "" + e.getMessage());
        viewModelListener.viewModel.postError(-1, "", "");
    }
}
