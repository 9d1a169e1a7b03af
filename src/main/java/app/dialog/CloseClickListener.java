/*
 * On click, hides the soft keyboard through the owner first, then dismisses the owner's
 * sayHiPopup.
 */
package app.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final SayHiPopup owner;

    public CloseClickListener(SayHiPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SayHiPopup.hideKeyboard(owner);
        owner.sayHiPopup.dismiss();
    }
}
