/*
 * Answers the VIP popup: confirming opens VipActivity from the fragment's context with the
 * argument "1", and cancelling does nothing.
 */
package app.popular.ui;

import com.bridatra.chat.ui.vip.VipActivity;

import app.dialog.VipPopup;

public class VipConfirmListener implements VipPopup.VipListener {
    public final PopularFragment fragment;

    public VipConfirmListener(PopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        VipActivity.start(fragment.getContext(), "1");
    }

    @Override
    public void onCancel() {

    }
}
