// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process signalling: observers of call-channel events for the logged-in account.
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

import java.util.ArrayList;

public class SignallingServiceObserver {
    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        NimCore.observe(NimCore.SIGNAL_ONLINE, observer, register);
    }

    /**
     * Events kept while the account was logged out, handed over at its login.
     */
    public void observeOfflineNotification(Observer<ArrayList<ChannelCommonEvent>> observer, boolean register) {
        NimCore.observe(NimCore.SIGNAL_OFFLINE, observer, register);
    }
}
