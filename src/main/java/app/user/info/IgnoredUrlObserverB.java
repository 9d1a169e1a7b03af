package app.user.info;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import h.s.o_2;

/**
 * Receives UrlData and takes no action. The activity is not kept.
 */
public class IgnoredUrlObserverB implements o_2 {
    public IgnoredUrlObserverB(ItInfoActivity activity) {

    }
    @Override
    public void onChanged(Object o) {
        UrlData data = (UrlData)o;
    }
}
