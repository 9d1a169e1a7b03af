/*
 * When the observed video wrapper holds at least one video, reveals the profile's video section,
 * fills videoAdapter and makes the activity the adapter's listener. A null or empty list changes
 * nothing, listener included.
 */
package app.user.info;

import android.view.View;

import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.vmbean.OtherVideoWrapBean;

import app.main.module.binding.ProfileBinding;
import androidx.lifecycle.Observer;

public class VideoListObserver implements Observer {
    public final ItInfoActivity activity;

    public VideoListObserver(ItInfoActivity itInfoActivity) {
        activity = itInfoActivity;
    }

    @Override
    public void onChanged(Object o) {
        OtherVideoWrapBean videosRe = (OtherVideoWrapBean)o;
        if (videosRe.list != null && videosRe.list.size() > 0) {
            activity.vb.videoRecycler.setVisibility(View.VISIBLE);
            activity.vb.videoTitle.setVisibility(View.VISIBLE);
            activity.vb.videoLine.setVisibility(View.VISIBLE);
            activity.videoAdapter.setList(videosRe.list);

            activity.videoAdapter.listener = activity;
        }
    }
}
