/*
 * After a page error, sets the VIP activity's loadState to 2 and redraws through updateState;
 * BannerListObserver sets the same field to 1 when banners arrive.
 */
package app.vip.pay;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.ErrorData;

public class VipErrorStateObserver implements Observer<ErrorData> {

    public final VipActivity activity;

    public VipErrorStateObserver(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(ErrorData value) {
        activity.loadState = 2;
        activity.updateState();
    }

}
