// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: delivery options of a custom notification.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
