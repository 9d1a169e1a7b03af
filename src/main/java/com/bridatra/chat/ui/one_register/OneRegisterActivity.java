/*
 * Collects an age and a gender and sends them through OneRegisterViewModel.register. handleUrl
 * shows the loading indicator. render hides it and opens the avatar step with the result as JSON,
 * while showError only hides it. A FinishLoginEvent closes the screen.
 */
package com.bridatra.chat.ui.one_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.bridatra.chat.ui.login.SetAvatarActivity;
import com.google.gson.Gson;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.event.FinishLoginEvent;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.BaseObservedActivity;
import app.ui.login.OneRegisterPickerListener;

/**
 * Quick register: pick an age and a gender, and the new account goes on to the avatar step.
 */
public class OneRegisterActivity extends BaseObservedActivity<OneRegisterViewModel, ScreenBinding, Object> {

    /**
     * Starts at 18, the picker's minimum, so a submit without touching the picker still sends an
     * age in range.
     */
    public int age = 18;
    /**
     * "2" while the female button is checked; any other checked id sets it back to "1".
     */
    public String gender = "1";

    public static void start(Context context) {
        context.startActivity(new Intent(context, OneRegisterActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the FinishLoginEvent subscriber is active
        // for the screen's whole life.
        EventBus.getDefault().register(this);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_age_gender, null, false));
        setContentView(vb.root);
        NumberPickerView agePicker = vb.view(R.id.age_picker);
        // Ages run from 18 to 80; OneRegisterPickerListener gets this activity to keep age in step
        // with the wheel.
        agePicker.setMinValue(18);
        agePicker.setMaxValue(80);
        agePicker.setValue(age);
        agePicker.setOnValueChangedListener(new OneRegisterPickerListener(this));
        RadioGroup genderGroup = vb.view(R.id.gender_group);
        genderGroup.setOnCheckedChangeListener((group, checkedId) -> gender = checkedId == R.id.gender_female ? "2" : "1");
        // Sends whatever age and gender hold at the moment of the click.
        vb.view(R.id.age_gender_submit).setOnClickListener(v -> vm.register(age, gender));
    }

    @Override
    public void render(Object data) {
        loadingHide();
        // The result object is serialised with Gson and handed to SetAvatarActivity as a string.
        SetAvatarActivity.start(this, new Gson().toJson(data));
    }

    @Override
    public void showError(ErrorData error) {
        // Only the loading indicator is hidden; the screen stays open, so the user can submit
        // again.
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
