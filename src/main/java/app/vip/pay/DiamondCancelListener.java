/*
 * Back-popup listener for DiamondActivity. Cancel finishes the activity, and confirm does nothing.
 */
package app.vip.pay;

import app.dialog.DiamondBackPopup;
import com.bridatra.chat.ui.vip.DiamondActivity;

public class DiamondCancelListener implements DiamondBackPopup.DiamondListener {
    public final DiamondActivity activity;

    public DiamondCancelListener(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCancel() {
        activity.finish();
       
    }

    @Override
    public void onConfirm() {

    }
}
