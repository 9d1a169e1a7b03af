/*
 * On click, dismisses the owner's superExposurePopup, so that field must already be set on the
 * owner.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final SayHiPopup owner;

    public CancelClickListener(SayHiPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.superExposurePopup.dismiss();
    }
}
