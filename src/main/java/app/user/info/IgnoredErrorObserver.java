/*
 * Observes a cast ErrorData value and leaves the profile screen unchanged; the activity argument
 * is not stored.
 */
package app.user.info;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import androidx.lifecycle.Observer;

public class IgnoredErrorObserver implements Observer {
    public IgnoredErrorObserver(ItInfoActivity activity) {
    }
    @Override
    public void onChanged(Object o) {
        ErrorData data = (ErrorData)o;
    }
}
