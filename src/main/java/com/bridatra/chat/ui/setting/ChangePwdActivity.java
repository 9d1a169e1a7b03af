/*
 * Reads the old and the new password and hands them to ChangePwdViewModel.changePassword. Loading
 * is shown when the request URL is posted and hidden on a result or an error. Success posts an
 * AccountChangeEvent with PASSWORD_CHANGED and closes the screen, while failure shows a toast and
 * leaves it open.
 */
package com.bridatra.chat.ui.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.lannelio.woodata.event.AccountChangeEvent;

import org.greenrobot.eventbus.EventBus;

import app.ui.base.ViewModelActivity;

/**
 * Change the password: the old one and the new one.
 */
public class ChangePwdActivity extends ViewModelActivity<ChangePwdViewModel, ScreenBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_password, null, false));
        setContentView(vb.root);
        EditText oldPassword = vb.view(R.id.password_old);
        EditText newPassword = vb.view(R.id.password_new);
        vb.view(R.id.password_back).setOnClickListener(v -> finish());
        // Both texts are read at click time and sent as typed, with no check in this class.
        vb.view(R.id.password_submit).setOnClickListener(v -> vm.changePassword(oldPassword.getText().toString(), newPassword.getText().toString()));
        vm.urlData.observe(this, url -> loadingShow());
        vm.pageData.observe(this, result -> {
            loadingHide();
            Toast.makeText(this, R.string.modify_success, Toast.LENGTH_SHORT).show();
            // Other screens learn of the change through the event bus before this one finishes.
            EventBus.getDefault().post(new AccountChangeEvent(AccountChangeEvent.PASSWORD_CHANGED));
            finish();
        });
        vm.errorData.observe(this, error -> {
            loadingHide();
            Toast.makeText(this, R.string.failed_to_modify, Toast.LENGTH_SHORT).show();
        });
    }
}
