/*
 * First stage of the login request. onStart and onFailure report to the register view model.
 * onSuccess hands the returned IM id and token to the IM SDK login with a LoginRequestCallback, so
 * login completes only after that second, asynchronous step.
 */
package app.ui.login;

import android.widget.Toast;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.one_register.OneRegisterViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import j.q.a.sdk.NimSdkInitializer;
import shared.app.base.util.AppLogger;
import shared.app.base.util.ToastUtil;

public class LoginHttpListener extends HttpResponeListenerImpl {
    public final OneRegisterViewModel viewModel;

    public LoginHttpListener(OneRegisterViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(String entity, int bizStatusCode, Throwable e) {
        super.onFailure(entity, bizStatusCode, e);
        // e is dereferenced, so onFailure expects a non-null Throwable.
        viewModel.postError(bizStatusCode, e.getMessage(), entity);
        ToastUtil.show(R.string.one_register_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onStart(String url) {
        super.onStart(url);
        viewModel.postUrl(url);
    }

    @Override
    public void onSuccess(String entity, Object o) {
        // The result is cast straight to LoginRe, so this listener suits only requests that return
        // that type.
        LoginRe loginRe = (LoginRe) o;
        AppLogger.log("loginRequest-1", "onSuccess");
        NimSdkInitializer.login2(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0),
                new LoginRequestCallback(this, loginRe));
    }
}
