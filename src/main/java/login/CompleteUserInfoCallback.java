/*
 * Handles the HTTP call that completes a user's profile: start and failure are reported to the
 * view model, and success patches the held LoginRe with the age and gender given here, persists
 * the completion flag and user through KeyValueData, then posts the patched response to pageData.
 */
package login;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.login.CompleteUserInfoViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import shared.app.base.util.AppLogger;
import shared.app.base.util.ToastUtil;

public class CompleteUserInfoCallback extends HttpResponeListenerImpl<Object> {

    public final CompleteUserInfoViewModel viewModel;
    public final LoginRe loginRe;
    public final int age;
    public final String gender;

    public CompleteUserInfoCallback(CompleteUserInfoViewModel viewModel, LoginRe loginRe, int age, String gender) {
        this.viewModel = viewModel;
        this.loginRe = loginRe;
        this.age = age;
        this.gender = gender;
    }

    @Override
    public void onFailure(String url, int code, Throwable error) {
        super.onFailure(url, code, error);
        viewModel.postError(code, error.getMessage(), url);
        ToastUtil.show(R.string.network_error,0);
    }

    @Override
    public void onStart(String url) {
        super.onStart(url);
        viewModel.postUrl(url);
    }

    @Override
    public void onSuccess(String url, Object value) {
        AppLogger.log("loginRequest-1","onSuccess");
        // The server's reply value is not read; the local LoginRe is marked complete and takes the
        // age and gender passed into the constructor.
        loginRe.dataComplete = true;
        loginRe.user.age = age;
        loginRe.user.gender = gender;

        KeyValueData.getInstance().setIsUserInfoComplete(loginRe.dataComplete);
        KeyValueData.getInstance().setLoginUser(loginRe.user);
        viewModel.pageData.postValue(loginRe);
    }
}
