/*
 * Popup listener that opens DiamondActivity from the fragment's host activity when the user
 * confirms; cancelling does nothing.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.vip.DiamondActivity;

import app.dialog.DiamondBackPopup;

public class DiamondConfirmListener implements DiamondBackPopup.DiamondListener {

    public final VideoListFragment fragment;

    public DiamondConfirmListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The host activity is looked up at click time, not at construction.
        DiamondActivity.start(fragment.getActivity());
    }

    @Override
    public void onCancel() {

    }
}
