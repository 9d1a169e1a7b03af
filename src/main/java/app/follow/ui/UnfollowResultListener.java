package app.follow.ui;

import android.view.View;
import android.widget.Toast;

import com.bridatra.chat.R;
import com.lannelio.woodata.entities.UserBean;

import shared.app.base.util.ToastUtil;
import app.session2.FollowManager;

/**
 * Applies an unfollow result to one row. position is the data index captured at tap time; the row
 * redrawn is that index after the adapter's header.
 */
public class UnfollowResultListener implements FollowManager.UnfollowCallback {

    public final FollowFragment fragment;
    public final int position;

    public UnfollowResultListener(FollowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess2() {
        ToastUtil.show(R.string.com_cancelok, Toast.LENGTH_SHORT);
        // Hides the loading view shown when the request started.
        fragment.binding.layout2.rootView.setVisibility(View.GONE);
        UserBean user = fragment.adapter.getItem(position);
        // Clearing the flag and redrawing the row makes userFollow show again instead of
        // friendHello.
        user.followed = false;
        fragment.adapter.notifyItemChanged(position + fragment.adapter.getHeaderLayoutCount());
    }

    @Override
    public void onFailure2() {
        fragment.binding.layout2.rootView.setVisibility(View.GONE);
        ToastUtil.show(R.string.com_cancelrr, Toast.LENGTH_SHORT);
    }
}
