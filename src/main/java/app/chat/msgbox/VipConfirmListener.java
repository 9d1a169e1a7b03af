/*
 * VIP popup listener: confirming opens VipActivity with the argument "1" from the fragment's
 * context, and cancelling does nothing.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.vip.VipActivity;

import app.dialog.VipPopup;

public class VipConfirmListener implements VipPopup.VipListener {
    public final VideoListFragment fragment;

    public VipConfirmListener(VideoListFragment fragment) {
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
