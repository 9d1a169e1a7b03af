/*
 * Finishes an IM login for the avatar screen: on success it records the user's IM id, swaps the
 * stored login state for the held LoginRe's fields, reports the login and posts that response to
 * pageData. Failures and exceptions are only logged, so pageData gets no value in those cases.
 */
package login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bridatra.chat.ui.login.SetAvatarViewModel;
import com.lannelio.woodata.entities.response.LoginRe;

import app.nim.userinfo.NimGlobals;
import shared.app.base.util.AppLogger;
import j.q.a.sdk.NimSdkInitializer;

public class AvatarLoginCallback implements RequestCallback {

    public final SetAvatarViewModel viewModel;
    public final LoginRe loginRe;

    public AvatarLoginCallback(SetAvatarViewModel viewModel,LoginRe loginRe) {
        this.viewModel = viewModel;
        this.loginRe = loginRe;
    }

    @Override
    public void onSuccess(Object p) {
        LoginInfo info = (LoginInfo) p;
        AppLogger.log("loginRequest-2","onSuccess");
        // The chained assignment sets NimSdkInitializer.appKey to the IM id first and copies that
        // same value into NimGlobals.currentAccount.
        NimGlobals.currentAccount = NimSdkInitializer.appKey = loginRe.user.imId;
        viewModel.clearLoginState();

        viewModel.saveLoginInfo(loginRe.accessToken,loginRe.imAccessToken,loginRe.user,loginRe.dataComplete,loginRe.hasPw);

        viewModel.onLoginSuccess(loginRe,2, "");
        viewModel.pageData.postValue(loginRe);
    }

    @Override
    public void onFailed(int p) {
        AppLogger.log("loginRequest-f",""+p);
    }

    @Override
    public void onException(Throwable exception) {
        AppLogger.log("loginRequest-e","" + exception.getMessage());
    }
}
