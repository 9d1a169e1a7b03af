package com.bridatra.chat.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.wooui.viewmodel.TViewModel;

/**
 * Message tab: the system-message count shown as a badge.
 */
public class MsgBoxViewModel extends TViewModel<Object> {
    public MutableLiveData<Integer> countLiveData = new MutableLiveData<>();

    public MsgBoxViewModel(Application application) {
        super(application);
    }
}
