package com.lannelio.woochat.g2.ui.model;

import android.text.TextUtils;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

/**
 * The local user for the call screens, taken from the logged-in user.
 */
public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    private UserModel userModel = new UserModel();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public UserModel getUserModel() {
        UserBean user = KeyValueData.getInstance().getLoginUser();
        // A new login gets a fresh model, so an old RTC uid is not carried over.
        if (user != null && !TextUtils.equals(user.imId, userModel.imAccid)) {
            userModel = new UserModel();
            userModel.imAccid = user.imId;
            userModel.nickname = user.nickname;
            userModel.avatar = user.icon;
            userModel.smallIcon = user.smallIcon;
            userModel.countryFlagUrl = user.nationalFlagUrl;
        }
        return userModel;
    }

    public boolean isCurrentUser(long uid) {
        return uid != 0 && getUserModel().g2Uid == uid;
    }

    public boolean isCurrentUser(String accId) {
        return !TextUtils.isEmpty(accId) && TextUtils.equals(accId, getUserModel().imAccid);
    }
}
