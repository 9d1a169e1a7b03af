/*
 * Reacts to the diamond popup on the profile screen: confirming opens DiamondActivity from this
 * activity, and cancelling does nothing.
 */
package app.user.info;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.bridatra.chat.ui.vip.DiamondActivity;

import app.dialog.DiamondBackPopup;

public class DiamondDialogListener implements DiamondBackPopup.DiamondListener {
    public final ItInfoActivity activity;
    public DiamondDialogListener(ItInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onConfirm() {
        DiamondActivity.start(activity);
    }

    @Override
    public void onCancel() {

    }
}
