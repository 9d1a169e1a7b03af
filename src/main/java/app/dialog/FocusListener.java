/*
 * Shows the owner's action view on every focus change of the watched view, whether focus is gained
 * or lost, and never hides it again.
 */
package app.dialog;

import android.view.View;

public class FocusListener implements View.OnFocusChangeListener {
    public final SayHiPopup owner;

    public FocusListener(SayHiPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.sayHiBinding.actionView.setVisibility(View.VISIBLE);
    }
}
