/*
 * Settings screen in which each row opens another screen or dialog: change password, set password,
 * link an account and rate the app. Logout shows a popup at the bottom of the window whose choices
 * go to SettingClickListener.
 */
package com.bridatra.chat.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;

import app.dialog.CommentAppDialog;
import app.setting.SettingClickListener;
import app.ui.base.BaseActivity;
import app.user.editinfo.popup.PopupMenu;

/**
 * Settings: password, linked accounts and logout.
 */
public class SettingActivity extends BaseActivity {
    public ScreenBinding vb;
    /**
     * Created in onCreate, and its listener, SettingClickListener, is given this activity to act
     * on the chosen item.
     */
    public PopupMenu logoutPopup;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_setting, null, false));
        setContentView(vb.root);
        logoutPopup = new PopupMenu(this);
        logoutPopup.listener = new SettingClickListener(this);
        vb.view(R.id.setting_back).setOnClickListener(v -> finish());
        // Both password rows are wired unconditionally; unlike UserInformationActivity, this
        // screen does not read KeyValueData.getIsHasPw to pick one.
        vb.view(R.id.setting_change_password).setOnClickListener(v -> startActivity(new Intent(this, ChangePwdActivity.class)));
        vb.view(R.id.setting_set_password).setOnClickListener(v -> startActivity(new Intent(this, SetPasswordActivity.class)));
        vb.view(R.id.setting_third_party).setOnClickListener(v -> ThirdPartyLinkActivity.start(this));
        vb.view(R.id.setting_rate_us).setOnClickListener(v -> CommentAppDialog.newInstance().show(getSupportFragmentManager(), "comment"));
        // The existing popup is shown against the decor view, at the bottom edge with zero x and y
        // offsets.
        vb.view(R.id.setting_logout).setOnClickListener(v -> logoutPopup.popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0));
    }
}
