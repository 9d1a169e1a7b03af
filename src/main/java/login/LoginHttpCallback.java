/*
 * Handles the account login HTTP call: start and failure go to the LoginViewModel, and a
 * successful LoginRe starts the IM SDK login with the returned IM id and token, handing this
 * callback and the response to LoginRequestCallback to finish.
 */
package login;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bridatra.chat.ui.login.LoginViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import shared.app.base.util.AppLogger;
import j.q.a.sdk.NimSdkInitializer;

public class LoginHttpCallback extends HttpResponeListenerImpl<LoginRe> {

    public final LoginViewModel viewModel;
    public final String account;


    public LoginHttpCallback(LoginViewModel viewModel, String account) {
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public void onFailure(String url, int code, Throwable error) {
        AppLogger.log("code:", "onFailure" + code);
        // The failure message is left empty; only the code and url reach the view model.
        viewModel.postError(code, "", url);
    }

    @Override
    public void onStart(String url) {
        AppLogger.log("LoginActivity", "onStart");
        viewModel.postUrl(url);
    }

    @Override
    public void onSuccess(String url, LoginRe value) {
        LoginInfo loginInfo = new LoginInfo(value.user.imId, value.imAccessToken, null, 0);
        NimSdkInitializer.login2(loginInfo, new LoginRequestCallback(this,value));
    }
}
