/*
 * On each observed UrlData value, switches the profile's state views to loading: the loading
 * layout becomes visible and the error layout is hidden, while the url itself goes unread.
 */
package app.user.info;

import android.view.View;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import app.main.module.binding.ProfileBinding;
import androidx.lifecycle.Observer;

public class ItInfoVisibilityObserver implements Observer {
    public final ItInfoActivity activity;
    public ItInfoVisibilityObserver(ItInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        UrlData data = (UrlData)o;
        activity.vb.loadingState.rootLayout.setVisibility(View.VISIBLE);
        activity.vb.errorState.rootLayout.setVisibility(View.GONE);
    }
}
