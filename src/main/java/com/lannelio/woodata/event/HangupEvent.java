/*
 * Hang-up event carrying one flag, isExitLogin, set by the constructor.
 */
package com.lannelio.woodata.event;

public class HangupEvent {
    public boolean isExitLogin;

    public HangupEvent(boolean isExitLogin) {
        this.isExitLogin = isExitLogin;
    }
}
