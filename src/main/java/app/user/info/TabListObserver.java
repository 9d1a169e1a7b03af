/*
 * When the observed image wrapper holds at least one image, reveals the profile's image section,
 * fills imageAdapter, then queries VipStatusCache under the activity's toString as tag, with
 * TabSwitchCallback applying the result. A null or empty list leaves the section unchanged and
 * skips the query.
 */
package app.user.info;

import android.view.View;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.OtherImageWrapBean;

import app.media.VipStatusCache;
import app.main.module.binding.ProfileBinding;
import androidx.lifecycle.Observer;

public class TabListObserver implements Observer {
    public final ItInfoActivity activity;
    public TabListObserver(ItInfoActivity lintener) {
        activity = lintener;
    }
    @Override
    public void onChanged(Object o) {
        OtherImageWrapBean imagesRe = (OtherImageWrapBean)o;
        if (imagesRe.list != null && imagesRe.list.size() > 0) {
            activity.vb.imageRecycler.setVisibility(View.VISIBLE);
            activity.vb.imageTitle.setVisibility(View.VISIBLE);
            activity.vb.imageLine.setVisibility(View.VISIBLE);
            activity.imageAdapter.setList(imagesRe.list);
            VipStatusCache.VipStatusHolder.INSTANCE.queryVip(activity.toString(), new TabSwitchCallback(this));
        }
    }
}
