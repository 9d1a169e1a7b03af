package app.user.info;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.event.BlockEvent;

import app.base.common.util.ToastUtil;
import h.s.o_2;

public class ItInfoBlockObserver implements o_2<Object> {
    public final ItInfoActivity activity;

    public ItInfoBlockObserver(ItInfoActivity itInfoActivity) {
        activity = itInfoActivity;
    }

    @Override
    public void onChanged(Object o) {
        activity.loadingHide();
        // Publishes a BlockEvent for the blocked userId before the toast and before this screen
        // finishes.
        s.a.a.c.b().f(new BlockEvent(activity.userId));
        ToastUtil.show(R.string.add_black_success_alert, 0);
        activity.finish();
    }
}
