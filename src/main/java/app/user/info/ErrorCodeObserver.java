/*
 * Maps the code of an observed ErrorData to a reaction on the profile screen.
 */
package app.user.info;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import shared.app.base.util.ToastUtil;
import androidx.lifecycle.Observer;

public class ErrorCodeObserver implements Observer {
    public final ItInfoActivity activity;
    public ErrorCodeObserver(ItInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        ErrorData data = (ErrorData)o;
        // Code 14 hands over to the activity's VIP-required handling; any code other than 14 and
        // 27 shows the generic server-error toast.
        switch (data.code) {
            case 14:
                ItInfoActivity.onVipRequired(activity);
                break;
            case 27:
                // no toast for this code
                break;
            default:
                ToastUtil.show(R.string.request_server_error, 0);
                break;
        }
    }
}
