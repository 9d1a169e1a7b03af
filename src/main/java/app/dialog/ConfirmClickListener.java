/*
 * Hands the typed text of the owner's input field and the owner's sayHi value to the owner's
 * listener. The popup stays open, so any dismissal is left to that listener.
 */
package app.dialog;

import android.view.View;

import app.popular.ui.SayHiConfirmListener;

public class ConfirmClickListener implements View.OnClickListener {
    public final SayHiPopup owner;

    public ConfirmClickListener(SayHiPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The keyboard hides even with no listener set.
        SayHiPopup.hideKeyboard(owner);
        if (null != owner.listener) {
            owner.listener.onConfirm(owner.sayHiBinding.inputEdit.getText().toString(), owner.sayHi);
        }
    }
}
