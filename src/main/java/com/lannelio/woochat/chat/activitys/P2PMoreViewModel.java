/*
 * An empty TViewModel subclass that only passes the Application to its parent.
 */
package com.lannelio.woochat.chat.activitys;

import android.app.Application;

import com.lannelio.wooui.viewmodel.TViewModel;

public class P2PMoreViewModel extends TViewModel<Object> {

    public P2PMoreViewModel(Application application) {
        super(application);
    }
}
