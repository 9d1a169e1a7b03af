/*
 * Completes the login begun by LoginHttpCallback once the IM SDK answers: on success it records
 * the IM id, replaces stored login state, reports login type 1 with the typed account and posts
 * the response. Every failure path ends in the view model's postError.
 */
package login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.entities.response.LoginRe;

import app.nim.userinfo.NimGlobals;
import shared.app.base.util.AppLogger;
import j.q.a.sdk.NimSdkInitializer;

public class LoginRequestCallback implements RequestCallback {

    public final LoginHttpCallback listener;
    public final LoginRe loginRe;

    public LoginRequestCallback(LoginHttpCallback listener, LoginRe loginRe) {
        this.listener = listener;
        this.loginRe = loginRe;
    }

    @Override
    public void onSuccess(Object p) {
        LoginInfo ifo = (LoginInfo) p;

        // Any exception while storing or notifying becomes postError(-1, "", ""), the same code
        // onException uses, so -1 does not tell the two apart.
        try {
            NimGlobals.currentAccount = NimSdkInitializer.appKey = loginRe.user.imId;

            listener.viewModel.clearLoginState();

            listener.viewModel.saveLoginInfo(loginRe.accessToken, loginRe.imAccessToken, loginRe.user, loginRe.dataComplete, loginRe.hasPw);

            listener.viewModel.onLoginSuccess(loginRe, 1, listener.account);
            listener.viewModel.pageData.postValue(loginRe);
        } catch (Exception e) {
            listener.viewModel.postError(-1, "", "");
        }
    }

    @Override
    public void onFailed(int p) {
        AppLogger.log("code:", p + "");
        listener.viewModel.postError(p, "", "");
    }

    @Override
    public void onException(Throwable p) {
        listener.viewModel.postError(-1, "", "");
    }
}
