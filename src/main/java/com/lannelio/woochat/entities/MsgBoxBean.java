package com.lannelio.woochat.entities;

import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * One row of the conversation list: the recent contact and its user.
 */
public class MsgBoxBean {
    public RecentContact recentContact;
    public UserBean userBean;
}
