// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: observers of the SDK's own start.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;

public class SdkLifecycleObserver {

    /**
     * The main process is ready once NIMClient.init has run; an observer added after that hears true at once.
     */
    public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
        NimCore.observe(NimCore.INIT_COMPLETE, observer, register);
        if (register && NimCore.context != null) {
            NimCore.emitTo(observer, Boolean.TRUE);
        }
    }
}
