/*
 * A UserBean list tagged with the requestType that produced it.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

public class FollowListWrapBean {
    public List<UserBean> list;
    public String requestType;
}
