/*
 * Reacts to the VIP popup on the profile screen: confirming opens VipActivity with the argument
 * "1", and cancelling does nothing.
 */
package app.user.info;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.bridatra.chat.ui.vip.VipActivity;

import app.dialog.VipPopup;

public class VipDialogListener implements VipPopup.VipListener {
    public final ItInfoActivity activity;
    public VipDialogListener(ItInfoActivity lintener) {
        activity = lintener;
    }

    @Override
    public void onConfirm() {
        VipActivity.start(activity, "1");
    }

    @Override
    public void onCancel() {

    }
}
