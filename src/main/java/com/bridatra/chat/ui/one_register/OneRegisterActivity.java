package com.bridatra.chat.ui.one_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.ScreenBinding;
import com.bridatra.chat.ui.login.LoginStepActivity;
import com.bridatra.chat.ui.login.SetAvatarActivity;
import com.google.gson.Gson;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import org.greenrobot.eventbus.EventBus;

import app.ui.login.OneRegisterPickerListener;

/**
 * Quick register: pick an age and a gender, and the new account goes on to the avatar step.
 */
public class OneRegisterActivity extends LoginStepActivity<OneRegisterViewModel> {

    public int age = 18;
    public String gender = "1";

    public static void start(Context context) {
        context.startActivity(new Intent(context, OneRegisterActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        vb = new ScreenBinding(getLayoutInflater().inflate(R.layout.activity_age_gender, null, false));
        setContentView(vb.root);
        NumberPickerView agePicker = vb.view(R.id.age_picker);
        agePicker.setMinValue(18);
        agePicker.setMaxValue(80);
        agePicker.setValue(age);
        agePicker.setOnValueChangedListener(new OneRegisterPickerListener(this));
        RadioGroup genderGroup = vb.view(R.id.gender_group);
        genderGroup.setOnCheckedChangeListener((group, checkedId) -> gender = checkedId == R.id.gender_female ? "2" : "1");
        vb.view(R.id.age_gender_submit).setOnClickListener(v -> vm.register(age, gender));
    }

    @Override
    public void render(Object data) {
        loadingHide();
        SetAvatarActivity.start(this, new Gson().toJson(data));
    }
}
