/*
 * Observer that, for each error value, sets the VisitorsActivity load state to 2 through its
 * static setLoadState. The value must be an ErrorData, or the cast throws.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.VisitorsActivity;
import com.lannelio.woodata.entities.ErrorData;
import androidx.lifecycle.Observer;

public class VisitorsErrorObserver implements Observer {
    public final VisitorsActivity activity;

    public VisitorsErrorObserver(VisitorsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onChanged(Object value) {
        ErrorData errorData=(ErrorData)value;
        VisitorsActivity.setLoadState(activity, 2);
    }
}
