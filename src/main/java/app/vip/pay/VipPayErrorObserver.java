/*
 * After a pay error, sets the activity's payState to 2 and refreshes through updateState. payState
 * is a separate field from the loadState used for page load errors.
 */
package app.vip.pay;

import androidx.lifecycle.Observer;

import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.ErrorData;

public class VipPayErrorObserver implements Observer<ErrorData> {

    public final VipActivity activity;

    public VipPayErrorObserver(VipActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(ErrorData data) {
        activity.payState = 2;
        activity.updateState();
    }

}
