/*
 * Handles a failed user-info load by hiding the loading indicator and showing a
 * get-user-info-failed toast, whatever the error's code or message.
 */
package app.user.info;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import shared.app.base.util.ToastUtil;
import androidx.lifecycle.Observer;

public class ItInfoErrorObserver implements Observer {
    public final ItInfoActivity activity;
    public ItInfoErrorObserver(ItInfoActivity lintener) {
        activity = lintener;

    }
    @Override
    public void onChanged(Object o) {
        ErrorData data = (ErrorData)o;
        activity.loadingHide();
        ToastUtil.show(R.string.get_user_info_failed, 0);
    }
}
