package com.lannelio.woochat.chat.http;

import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Customization of a chat session: extra actions of the "more" panel and the local send check.
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    public boolean withSticker;

    /**
     * A message refused here is replaced by an empty tip and never sent.
     */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
