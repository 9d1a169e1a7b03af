package com.bridatra.chat.ui.login;

import android.app.Application;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.viewmodel.TViewModel;

import app.media.VipStatusCache;

/**
 * Shared steps of every way in: drop the last account's cached state, save the new login, remember
 * the account an account login used.
 */
public class BaseLoginViewModel<T> extends TViewModel<T> {

    public BaseLoginViewModel(Application application) {
        super(application);
    }

    /**
     * The VIP status cached for the previous account must not carry over to the new one.
     */
    public void clearLoginState() {
        VipStatusCache.VipStatusHolder.INSTANCE.vipStatus = -1;
    }

    public void saveLoginInfo(String accessToken, String imAccessToken, UserBean user, boolean dataComplete, boolean hasPw) {
        KeyValueData data = KeyValueData.getInstance();
        data.setLoginToken(accessToken);
        data.setNimToken(imAccessToken);
        data.setLoginUser(user);
        data.setIsUserInfoComplete(dataComplete);
        data.setIsHasPw(hasPw);
    }

    /**
     * type: 0 quick register, 1 account login, 2 Google, Facebook or avatar step. An account login
     * keeps its account for the next visit of the sign-in screen.
     */
    public void onLoginSuccess(LoginRe loginRe, int type, String account) {
        if (type == 1) {
            KeyValueData.getInstance().setDefaultLoginAccount(account);
        }
    }
}
