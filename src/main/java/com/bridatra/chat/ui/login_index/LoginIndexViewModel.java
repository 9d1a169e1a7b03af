/*
 * Adds loginLiveData, which LoginIndexActivity observes through LoginSuccessObserver. Everything
 * else comes from BaseLoginViewModel.
 */
package com.bridatra.chat.ui.login_index;

import android.app.Application;

import com.bridatra.chat.ui.login.BaseLoginViewModel;
import com.lannelio.woodata.entities.response.LoginRe;

import androidx.lifecycle.MutableLiveData;

public class LoginIndexViewModel extends BaseLoginViewModel<LoginRe> {
    public MutableLiveData<LoginRe> loginLiveData = new MutableLiveData<>();

    public LoginIndexViewModel(Application application) {
        super(application);
    }
}
