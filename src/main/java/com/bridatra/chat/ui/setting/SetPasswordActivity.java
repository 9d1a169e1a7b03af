/*
 * Screen for setting the account's first password. It hides the old-password field of the password
 * layout and sends the new text to SetPasswordViewModel.setPassword. It then reacts to three
 * LiveData: urlData shows loading, pageData means success and errorData means failure.
 */
package com.bridatra.chat.ui.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.lannelio.woodata.event.AccountChangeEvent;
import com.lannelio.woodata.local.KeyValueData;

import org.greenrobot.eventbus.EventBus;

import app.ui.base.ViewModelActivity;

/**
 * Set a first password for the account.
 */
public class SetPasswordActivity extends ViewModelActivity<SetPasswordViewModel, ScreenBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_password, null, false));
        setContentView(vb.root);
        EditText oldPassword = vb.view(R.id.password_old);
        EditText newPassword = vb.view(R.id.password_new);
        // Only a new password is asked for here, so the old-password field is removed from the
        // layout with GONE.
        oldPassword.setVisibility(android.view.View.GONE);
        vb.view(R.id.password_back).setOnClickListener(v -> finish());
        // The text is read at tap time and sent as typed, empty included; nothing here checks it.
        vb.view(R.id.password_submit).setOnClickListener(v -> vm.setPassword(newPassword.getText().toString()));
        vm.urlData.observe(this, url -> loadingShow());
        vm.pageData.observe(this, result -> {
            loadingHide();
            Toast.makeText(this, R.string.modify_success, Toast.LENGTH_SHORT).show();
            // The flag makes UserInformationActivity open ChangePwdActivity instead of this screen
            // next time. PASSWORD_SET lets subscribers such as that screen mark the row and reload
            // before this one finishes.
            KeyValueData.getInstance().setIsHasPw(true);
            EventBus.getDefault().post(new AccountChangeEvent(AccountChangeEvent.PASSWORD_SET));
            finish();
        });
        // A failure only hides loading and toasts, and the screen stays open for another try.
        vm.errorData.observe(this, error -> {
            loadingHide();
            Toast.makeText(this, R.string.failed_to_modify, Toast.LENGTH_SHORT).show();
        });
    }
}
