/*
 * Handles the buttons of the insufficient-diamond popup built by ChatFragment.showDiamondDialog:
 * confirming opens the diamond screen from the fragment's activity, and cancelling does nothing.
 */
package app.follow.ui;

import com.bridatra.chat.ui.vip.DiamondActivity;

import app.dialog.RechargePopup;

public class DiamondConfirmListener implements RechargePopup.RechargeListener {

    public final ChatFragment fragment;

    public DiamondConfirmListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

        DiamondActivity.start(fragment.getActivity());
    }

    @Override
    public void onCancel() {

    }
}
