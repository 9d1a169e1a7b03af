/*
 * Shows the activity's loading indicator whenever a UrlData value is observed; the url inside is
 * not read.
 */
package app.user.info;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import androidx.lifecycle.Observer;

public class ItInfoLoadingObserver implements Observer {
    public final ItInfoActivity activity;
    public ItInfoLoadingObserver(ItInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        UrlData data = (UrlData)o;
        activity.loadingShow();
    }
}
