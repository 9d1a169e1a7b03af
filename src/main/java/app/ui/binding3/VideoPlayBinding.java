/*
 * Inflates the video play layout and binds its counter text view and its ViewPager2 under a
 * RelativeLayout root. inflate throws a NullPointerException that names the first view it cannot
 * find.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.res.R;

public final class VideoPlayBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final TextView tvNum;
  public final ViewPager2 viewPager;

  public VideoPlayBinding(RelativeLayout rootView, TextView tvNum, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.viewPager = viewPager;
  }
  public static VideoPlayBinding inflate(LayoutInflater inflater) {
    // Because the layout is inflated with no parent, the root's layout_ attributes are not
    // applied, and the caller must attach the returned root itself.
    View view = inflater.inflate(R.layout.activity_video_play, null, false);
    int id = R.id.tv_num;
    TextView tvNum = view.findViewById(id);
    if (tvNum != null) {
      // id is updated before each lookup, so a missing viewPager is reported as viewPager rather
      // than tv_num.
      id = R.id.viewPager;
      ViewPager2 viewPager = view.findViewById(id);
      if (viewPager != null) {
        return new VideoPlayBinding((RelativeLayout) view, tvNum, viewPager);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
