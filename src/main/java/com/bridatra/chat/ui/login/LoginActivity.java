/*
 * Reads an account and password, sends them through LoginViewModel, and routes the reply: an
 * incomplete profile goes to CompleteUserInfoActivity, a complete one to MainActivity. A
 * FinishLoginEvent posted on success finishes every registered login screen, this one included.
 * loadingShow in handleUrl and loadingHide in render and showError bracket each request.
 */
package com.bridatra.chat.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.bridatra.chat.ui.login_index.LoginIndexActivity;
import com.bridatra.chat.ui.main.MainActivity;
import com.google.gson.Gson;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;
import com.lannelio.woodata.local.KeyValueData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.util.ChatHelper;
import app.ui.base.BaseObservedActivity;
import shared.app.base.util.ToastUtil;

/**
 * Sign-in with account and password. Opened from the sign-in choices, and after a logout, when back
 * leads to those choices.
 */
public class LoginActivity extends BaseObservedActivity<LoginViewModel, ScreenBinding, Object> {

    public boolean backToIndex;
    public EditText accountEdit;
    public EditText passwordEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void start(Activity activity, boolean backToIndex, String account) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("backToIndex", backToIndex);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_login, null, false));
        setContentView(vb.root);
        // Only the three-argument start sets these extras; the one-argument start leaves
        // backToIndex false and account null.
        backToIndex = getIntent().getBooleanExtra("backToIndex", false);
        accountEdit = vb.view(R.id.login_account);
        passwordEdit = vb.view(R.id.login_password);
        String account = getIntent().getStringExtra("account");
        // An account passed in wins; a null or empty extra falls back to the account saved by the
        // last account login.
        accountEdit.setText(TextUtils.isEmpty(account) ? KeyValueData.getInstance().getDefaultLoginAccount() : account);
        vb.view(R.id.login_submit).setOnClickListener(v ->
                vm.login(accountEdit.getText().toString().trim(), passwordEdit.getText().toString()));
    }

    @Override
    public void render(Object data) {
        LoginRe loginRe = (LoginRe) data;
        ChatHelper.hideKeyboard(getWindow().getDecorView());
        loadingHide();
        // This screen is not finished here, so back from the profile step returns to it.
        if (!loginRe.dataComplete) {
            CompleteUserInfoActivity.start(this, new Gson().toJson(loginRe));
            return;
        }
        MainActivity.start(this);
        // Posted after MainActivity is started, so the login screens close behind the new screen.
        EventBus.getDefault().post(new FinishLoginEvent());
        finish();
    }

    @Override
    public void showError(ErrorData error) {
        loadingHide();
        ToastUtil.show(R.string.login_failed, android.widget.Toast.LENGTH_SHORT);
    }

    @Override
    public void handleUrl(UrlData urlData) {
        loadingShow();
    }

    @Override
    public void onBackPressed() {
        // The choices screen is started before the default back handling finishes this one, so
        // back lands on it instead of leaving the sign-in flow.
        if (backToIndex) {
            LoginIndexActivity.start(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onGetVip() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }
}
