/*
 * Number picker listener that copies each new value into the register activity's age field; the
 * old value is ignored.
 */
package app.ui.login;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.bridatra.chat.ui.one_register.OneRegisterActivity;

public class OneRegisterPickerListener implements NumberPickerView.OnValueChangeListener {

    public final OneRegisterActivity activity;

    public OneRegisterPickerListener(OneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        activity.age = newVal;
    }
}
