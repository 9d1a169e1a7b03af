/*
 * A UserBean list kept together with its requestType and the PrevalentReq it was fetched with.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PrevalentReq;

import java.util.List;

public class PopularListWrapBean {
    public List<UserBean> list;
    public String requestType;
    public PrevalentReq prevalentReq;
}
