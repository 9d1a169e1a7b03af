// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: the public profile of an account.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
