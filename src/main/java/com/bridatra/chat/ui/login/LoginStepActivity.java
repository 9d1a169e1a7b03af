package com.bridatra.chat.ui.login;

import com.bridatra.chat.ui.ScreenBinding;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.event.FinishLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.BaseObservedActivity;
import com.lannelio.wooui.viewmodel.TViewModel;

/**
 * A step of the sign-in flow: shows the loading view while a request runs, and closes when the
 * sign-in finishes. Steps register with the EventBus in onCreate.
 */
public abstract class LoginStepActivity<VM extends TViewModel> extends BaseObservedActivity<VM, ScreenBinding, Object> {

    @Override
    public void showError(ErrorData error) {
        loadingHide();
    }

    @Override
    public void handleUrl(UrlData urlData) {
        loadingShow();
    }

    @Override
    public void onGetVip() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }
}
