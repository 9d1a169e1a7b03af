/*
 * Handles the server reply to a Google login. It mirrors the Facebook listener, except that both
 * outcomes go to loginLiveData. A null body is reported as error -1. A complete profile continues
 * to the IM login through GoogleImLoginCallback. An incomplete one only stores the access token
 * and posts the reply, so the screen can ask for the missing profile data.
 */
package app.login.callback;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bridatra.chat.ui.login_index.LoginIndexViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import shared.app.base.util.AppLogger;

import j.q.a.sdk.NimSdkInitializer;

public class GoogleLoginListener extends HttpResponeListenerImpl {

    public final LoginIndexViewModel viewModel;

    public GoogleLoginListener(LoginIndexViewModel viewModel1) {
        viewModel = viewModel1;
    }

    @Override
    public void onStart(String api) {

        viewModel.postUrl(api);
    }

    @Override
    public void onSuccess(String api, Object data) {
        LoginRe loginRe = (LoginRe) data;
        if (loginRe == null) {
            viewModel.postError(-1, "onFailure", api);
            AppLogger.log("googleLogin","googleLogin-->onFailure");
            return;
        }
        // The IM login runs only for a complete profile; its credentials are the user's imId and
        // imAccessToken from the same reply.
        if (loginRe.dataComplete) {
            NimSdkInitializer.login2(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0), new GoogleImLoginCallback(this, loginRe));
        } else {
            KeyValueData.getInstance().setLoginToken(loginRe.accessToken);
            viewModel.loginLiveData.postValue(loginRe);
        }
    }

    @Override
    public void onFailure(String api, int code, Throwable exception) {
        AppLogger.log("code:", "onFailure" + code);
        viewModel.postError(code, exception.getMessage(), api);
    }

}
