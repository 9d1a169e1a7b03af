/*
 * Does the same IM-login follow-up as AvatarLoginCallback, but reaches the view model and LoginRe
 * through the UploadListener it was built with rather than holding them itself. On success it
 * stores the IM id, replaces saved login state and posts the response; failures are only logged.
 */
package login;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.bridatra.chat.ui.login.SetAvatarViewModel;

import app.nim.userinfo.NimGlobals;
import shared.app.base.util.AppLogger;
import j.q.a.sdk.NimSdkInitializer;

public class AvatarUploadLoginCallback implements RequestCallback {

    public final SetAvatarViewModel.UploadListener listener;

    public AvatarUploadLoginCallback(SetAvatarViewModel.UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object p) {
        LoginInfo info = (LoginInfo) p;
        AppLogger.log("loginRequest-2","onSuccess");
        NimGlobals.currentAccount = NimSdkInitializer.appKey = listener.loginRe.user.imId;

        listener.viewModel.clearLoginState();

        listener.viewModel.saveLoginInfo(listener.loginRe.accessToken,listener.loginRe.imAccessToken,listener.loginRe.user,listener.loginRe.dataComplete,listener.loginRe.hasPw);

        // Login type 2 with an empty account, where the LoginHttpCallback path passes 1 and the
        // account it was given.
        listener.viewModel.onLoginSuccess(listener.loginRe,2, "");
        listener.viewModel.pageData.postValue(listener.loginRe);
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
