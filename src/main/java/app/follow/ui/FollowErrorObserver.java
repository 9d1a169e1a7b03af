/*
 * Handles values from FollowViewModel.followError by error code. Code 14 opens the VIP popup. Code
 * 27 marks the card at the index held in the error's data as greeted and redraws the list. Any
 * other code shows a toast. It works on ChatFragment's adapter items directly.
 */
package app.follow.ui;

import android.widget.Toast;

import com.bridatra.chat.R;
import com.lannelio.woodata.entities.ErrorData;

import shared.app.base.util.ToastUtil;
import androidx.lifecycle.Observer;

public class FollowErrorObserver implements Observer {

    public final ChatFragment fragment;

    public FollowErrorObserver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ErrorData errorData = (ErrorData) o;
        int code = errorData.code;

        if (code == 14) {

            //跳转vip充值页面 或 使用足够的钻石开通
            ChatFragment.showVipDialog(fragment);

        } else if (code == 27) {

            //禁止重复问候
            if (fragment.adapter.getItem((Integer) errorData.data) != null) {
                fragment.adapter.getItem((Integer) errorData.data).hi = true;
                fragment.adapter.notifyDataSetChanged();
            }

        } else {
            ToastUtil.showText(fragment.getString(R.string.you_greeted_each_other_hint), Toast.LENGTH_SHORT);
        }
    }
}
