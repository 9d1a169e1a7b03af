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
        // The keyboard hides even with no listener set; a non-null listener must implement
        // SayHiConfirmListener.
        SayHiPopup.hideKeyboard(owner);
        if (null != owner.listener) {
            ((SayHiConfirmListener) owner.listener).onConfirm(owner.sayHiBinding.inputEdit.getText().toString(), owner.sayHi);
        }
    }
}
