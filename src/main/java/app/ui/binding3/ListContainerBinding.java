/*
 * Holds avatar, icon and close images, a bottom layout and a recycler view for a screen whose root
 * is a frame layout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListContainerBinding implements ViewBinding {
  public final ImageView avatarView;
  public final ImageView iconView;
  public final LinearLayout bottomLayout;
  public final ImageView closeView;
  public final RecyclerView listView;
  public final FrameLayout rootView;

  public ListContainerBinding(
      FrameLayout rootView,
      FrameLayout flRoot,
      ImageView avatarView,
      ImageView iconView,
      ImageView closeView,
      LinearLayout bottomLayout,
      RecyclerView listView)
  {
    // getRoot returns the flRoot argument, not the rootView argument, so a caller that needs a
    // particular frame as the root must pass it as flRoot.
    this.rootView = flRoot;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.closeView = closeView;
    this.bottomLayout = bottomLayout;
    this.listView = listView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
