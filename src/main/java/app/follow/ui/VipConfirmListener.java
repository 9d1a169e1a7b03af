/*
 * Handles the buttons of the VIP popup built by ChatFragment.showVipDialog: confirming opens the
 * VIP screen with the argument "1", and cancelling does nothing.
 */
package app.follow.ui;

import com.bridatra.chat.ui.vip.VipActivity;

import app.dialog.RechargePopup;

public class VipConfirmListener implements RechargePopup.RechargeListener {
    public final ChatFragment fragment;

    public VipConfirmListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {


        VipActivity.start(fragment.getActivity(), "1");
    }

    @Override
    public void onCancel() {

    }
}
