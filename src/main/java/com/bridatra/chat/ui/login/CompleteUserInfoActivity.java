/*
 * Parses the login reply passed in as JSON, lets the user pick an age and a gender, and sends them
 * through the view model. A reply lands in render, which hides the spinner and forwards the data
 * as JSON to SetAvatarActivity. This screen stays open until a FinishLoginEvent on the bus
 * finishes it.
 */
package com.bridatra.chat.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.google.gson.Gson;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.BaseObservedActivity;

/**
 * Asks a new third-party account for its age and gender, then goes on to the avatar step.
 */
public class CompleteUserInfoActivity extends BaseObservedActivity<CompleteUserInfoViewModel, ScreenBinding, Object> {

    public LoginRe loginRe;
    public NumberPickerView agePicker;
    public RadioGroup genderGroup;

    public static void start(Context context, String loginInfoStr) {
        Intent intent = new Intent(context, CompleteUserInfoActivity.class);
        intent.putExtra("logininfoStr", loginInfoStr);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the FinishLoginEvent subscriber below
        // lives as long as the activity.
        EventBus.getDefault().register(this);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_age_gender, null, false));
        setContentView(vb.root);
        loginRe = new Gson().fromJson(getIntent().getStringExtra("logininfoStr"), LoginRe.class);
        agePicker = vb.view(R.id.age_picker);
        agePicker.setMinValue(18);
        // The age sent is whatever the picker holds, always between 18 and 80 inclusive.
        agePicker.setMaxValue(80);
        genderGroup = vb.view(R.id.gender_group);
        // Gender is "2" when the female button is checked and "1" otherwise. This includes the
        // case where no button is checked, since getCheckedRadioButtonId then returns -1.
        vb.view(R.id.age_gender_submit).setOnClickListener(v -> vm.complete(loginRe, agePicker.getValue(),
                genderGroup.getCheckedRadioButtonId() == R.id.gender_female ? "2" : "1"));
    }

    @Override
    public void render(Object data) {
        loadingHide();
        SetAvatarActivity.start(this, new Gson().toJson(data));
    }

    @Override
    public void showError(ErrorData error) {
        // Only hides the spinner; no message is shown, and the user may submit again.
        loadingHide();
    }

    @Override
    public void handleUrl(UrlData urlData) {
        loadingShow();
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
