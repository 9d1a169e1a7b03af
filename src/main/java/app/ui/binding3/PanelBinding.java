/*
 * Holds a panel's frames, its icon and close images and its recycler view, with the root taken
 * from the flRoot_in argument. The constructor also accepts other views, such as an avatar image
 * and confirm, send and name text views, without storing them.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PanelBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final FrameLayout firstFrame;
  public final FrameLayout rootInner;
  public final FrameLayout flRoot;
  public final ImageView iconView;
  public final ImageView closeView;
  public final RecyclerView listView;

  public PanelBinding(
      RelativeLayout rootView,
      FrameLayout flRoot_in,
          FrameLayout firstFrame,
          FrameLayout rootInner,
          FrameLayout flRoot,
                       ImageView avatarView, ImageView iconView, ImageView closeView, RecyclerView listView, TextView confirmView, TextView sendView, TextView nameView)
  {
    // getRoot returns this frame, not the RelativeLayout passed as rootView.
    this.rootView = flRoot_in;
    this.firstFrame = firstFrame;
    this.rootInner = rootInner;
    this.flRoot = flRoot;
    this.iconView = iconView;
    this.closeView = closeView;
    this.listView = listView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
