/*
 * Completes blocking the profiled user: hides the loading indicator, posts a BlockEvent with the
 * user's id on the default EventBus so other subscribers can react, shows a success toast and
 * closes the activity.
 */
package app.user.info;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.event.BlockEvent;

import shared.app.base.util.ToastUtil;
import androidx.lifecycle.Observer;

public class ItInfoBlockObserver implements Observer<Object> {
    public final ItInfoActivity activity;

    public ItInfoBlockObserver(ItInfoActivity itInfoActivity) {
        activity = itInfoActivity;
    }

    @Override
    public void onChanged(Object o) {
        activity.loadingHide();
        org.greenrobot.eventbus.EventBus.getDefault().post(new BlockEvent(activity.userId));
        ToastUtil.show(R.string.add_black_success_alert, 0);
        activity.finish();
    }
}
