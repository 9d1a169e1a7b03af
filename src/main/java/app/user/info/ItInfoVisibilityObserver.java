package app.user.info;

import android.view.View;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import app.main.module.binding.ProfileBinding;
import h.s.o_2;

public class ItInfoVisibilityObserver implements o_2 {
    public final ItInfoActivity activity;
    public ItInfoVisibilityObserver(ItInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        // The URL is ignored. Each emission shows the loading view and hides any earlier error
        // view.
        UrlData data = (UrlData)o;
        ((ProfileBinding)activity.vb).loadingView.root.setVisibility(View.VISIBLE);
        ((ProfileBinding)activity.vb).errorView.root.setVisibility(View.GONE);
    }
}
