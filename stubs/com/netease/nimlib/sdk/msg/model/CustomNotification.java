// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: a notification that is not stored as a message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Of the fields set here, only the session id can be read back in this stub; the SDK's
 * CustomNotification also has getters for the content, sender, session type, config and
 * online-only flag.
 */
public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String content;
    private boolean sendToOnlineUserOnly = true;
    private CustomNotificationConfig config;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }

    public void setConfig(CustomNotificationConfig config) {
        this.config = config;
    }
}
