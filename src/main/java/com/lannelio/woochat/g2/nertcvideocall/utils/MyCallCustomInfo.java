package com.lannelio.woochat.g2.nertcvideocall.utils;

import java.io.Serializable;

/**
 * Custom info carried with a call invite.
 */
public class MyCallCustomInfo implements Serializable {
    public boolean isMatchCall;

    public MyCallCustomInfo(boolean isMatchCall) {
        this.isMatchCall = isMatchCall;
    }
}
