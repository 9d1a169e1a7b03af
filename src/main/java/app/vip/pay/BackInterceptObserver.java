/*
 * Stores back-intercept data on the VIP activity. If the VIP popup already exists, its title is
 * set to the retaining words.
 */
package app.vip.pay;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.BackInterceptRe;

public class BackInterceptObserver implements Observer<BackInterceptRe> {

    public final VipActivity activity;

    public BackInterceptObserver(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(BackInterceptRe data) {
        activity.backIntercept = data;
        // When the popup is null, the data is only stored on the activity.
        if (activity.vipPopup != null) {
            activity.vipPopup.setTitleText(activity.backIntercept.retainingWords);
        }
    }

}
