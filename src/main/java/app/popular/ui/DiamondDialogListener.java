/*
 * Reacts to the low-diamond dialog: confirming opens DiamondActivity from the fragment's activity,
 * and cancelling does nothing.
 */
package app.popular.ui;

import com.bridatra.chat.ui.vip.DiamondActivity;

import app.dialog.DiamondBackPopup;

public class DiamondDialogListener implements DiamondBackPopup.DiamondListener {
    public final PopularFragment fragment;
    public DiamondDialogListener(PopularFragment fragment) {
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
