package app.follow.ui;

import android.view.View;
import android.widget.Toast;

import com.bridatra.chat.R;
import com.lannelio.woodata.entities.UserBean;

import shared.app.base.util.ToastUtil;
import app.session2.FollowManager;

/**
 * Applies a follow result to one row. position is the data index captured at tap time; the row
 * redrawn is that index after the adapter's header.
 */
public class FollowResultListener implements FollowManager.FollowCallback {

    public final FollowFragment fragment;
    public final int position;

    public FollowResultListener(FollowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess3() {
        ToastUtil.show(R.string.com_followok, Toast.LENGTH_SHORT);
        // Hides the loading view shown when the request started.
        fragment.binding.layout2.rootView.setVisibility(View.GONE);
        UserBean user = fragment.adapter.getItem(position);
        // Setting the flag and redrawing the row swaps userFollow for friendHello.
        user.followed = true;
        fragment.adapter.notifyItemChanged(position + fragment.adapter.getHeaderLayoutCount());
    }

    @Override
    public void onFailure3() {
        fragment.binding.layout2.rootView.setVisibility(View.GONE);
        ToastUtil.show(R.string.com_followrr, Toast.LENGTH_SHORT);
    }
}
