package com.lannelio.woochat.chat.atcholder;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

import app.chat.session.SessionParams;

/**
 * One cell of the chat input's "more" panel. The panel gives each action its index and the
 * session; results of the activities an action starts come back through onActivityResult.
 */
public abstract class BaseAction implements Serializable {
    public final int iconResId;
    public final int titleId;
    public transient int index;
    public transient SessionParams container;

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContainer(SessionParams container) {
        this.container = container;
    }

    public SessionParams getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public void sendMessage(IMMessage message) {
        container.listener.sendMessage(message);
    }

    /**
     * Bits 8 to 15 carry this action's index plus one, the low 8 bits the action's own code;
     * MessageFragment.onActivityResult routes the result back by them.
     */
    public int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
