/*
 * After a successful profile save, shows a short toast, hides the loading indicator and closes the
 * edit screen, in that order.
 */
package app.setting;

import android.widget.Toast;

import com.bridatra.chat.ui.setting.EditInfoActivity;

import androidx.lifecycle.Observer;

import shared.app.base.util.ToastUtil;

public class EditInfoSuccessObserver implements Observer<Object> {
    public final EditInfoActivity activity;

    public EditInfoSuccessObserver(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object integer) {
        // The message is referenced by its numeric resource id instead of an R constant.
        ToastUtil.show(2131886409, Toast.LENGTH_SHORT);
        activity.loadingHide();
        activity.finish();
    }
}
