/*
 * VIP popup listener for VipActivity. Cancel finishes the activity, and confirm does nothing.
 */
package app.vip.pay;

import app.dialog.VipPopup;
import com.bridatra.chat.ui.vip.VipActivity;

public class VipCancelListener implements VipPopup.VipListener {
    public final VipActivity activity;

    public VipCancelListener(VipActivity activity){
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
