/*
 * Reacts to profile-edit errors on the edit screen. It hides the loading indicator first, then
 * shows one of three toasts chosen by the error code.
 */
package app.setting;

import android.widget.Toast;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import androidx.lifecycle.Observer;

import shared.app.base.util.ToastUtil;

public class EditInfoErrorObserver implements Observer {
    public final EditInfoActivity activity;

    public EditInfoErrorObserver(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The observed value is assumed to be an ErrorData; any other type throws
        // ClassCastException here.
        ErrorData errorData = (ErrorData) o;
        activity.loadingHide();

        // Code 45 selects error_sensitive and 46 selects city_not_exist. Every other code,
        // including 0 and negative codes, falls through to failed_to_modify.
        if (errorData.code == 45) {
            ToastUtil.show(R.string.error_sensitive, Toast.LENGTH_SHORT);
        } else if (errorData.code == 46) {
            ToastUtil.show(R.string.city_not_exist, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(R.string.failed_to_modify, Toast.LENGTH_SHORT);
        }
    }
}
