/*
 * Observes a cast UrlData value and leaves the profile screen unchanged; the activity argument is
 * not stored.
 */
package app.user.info;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import androidx.lifecycle.Observer;

public class IgnoredUrlObserverB implements Observer {
    public IgnoredUrlObserverB(ItInfoActivity activity) {

    }
    @Override
    public void onChanged(Object o) {
        UrlData data = (UrlData)o;
    }
}
