/*
 * Banner reply: a list of UserBean profiles and the allowBatchHi flag.
 */
package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

public class GetRandomUser4Banner {
    public boolean allowBatchHi;
    public List<UserBean> users;
}
