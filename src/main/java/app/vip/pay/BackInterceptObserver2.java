/*
 * LiveData observer that stores each BackInterceptRe on DiamondActivity. If the back popup already
 * exists, it also sets the popup's title to the retaining words. The value must be a
 * BackInterceptRe, or the cast throws.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.DiamondActivity;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import androidx.lifecycle.Observer;

public class BackInterceptObserver2 implements Observer {
    public final DiamondActivity activity;

    public BackInterceptObserver2(DiamondActivity activity){
        this.activity=activity;
    }
    @Override
    public void onChanged(Object value) {
        BackInterceptRe backInterceptRe=(BackInterceptRe)value;
        activity.backInterceptRe=backInterceptRe;
        if(activity.backPopup!=null){
            activity.backPopup.setTitle(backInterceptRe.retainingWords);
        }
    }
}
