package com.bridatra.chat.ui.welcome;

import android.os.Bundle;
import android.text.TextUtils;

import com.bridatra.chat.ui.login_index.LoginIndexActivity;
import com.bridatra.chat.ui.main.MainActivity;
import com.lannelio.woodata.local.KeyValueData;

import app.media.FeatureFlags;
import app.ui.base.BaseActivity;

/**
 * The launcher, and where notices and a restarted process lead: to the sign-in choices when no
 * login is saved, else to the main screen with the extras it was opened with.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The app has come in through here, so the other screens stay open from now on
        // (BaseActivity.onStart).
        FeatureFlags.enabled = false;
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(KeyValueData.getInstance().getLoginToken())) {
            LoginIndexActivity.start(this);
        } else {
            MainActivity.startWithIntent(this, getIntent());
        }
        finish();
    }

    @Override
    public void onGetVip() {
    }
}
