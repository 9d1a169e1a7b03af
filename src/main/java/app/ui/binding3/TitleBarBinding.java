/*
 * Binds a title bar under a RelativeLayout root. bind requires back and right images and title and
 * right text views, and throws with the resource name of the first one that is missing. Only the
 * root, the back image and the title view are kept.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.R;

public final class TitleBarBinding implements ViewBinding {

  public final RelativeLayout rootView;
  public final ImageView backView;
  public final TextView titleView;

  public TitleBarBinding(
      RelativeLayout rootView,
      ImageView backView,
      ImageView rightView,
      RelativeLayout rlRoot,
      TextView titleView,
      TextView rightTextView)
  {
    this.rootView = rootView;
    this.backView = backView;
    this.titleView = titleView;
  }

  public static TitleBarBinding bind(View root) {
    // Lookups run in the order back image, right image, title, right text. viewId follows each
    // lookup, so the exception names the one that failed, for example tv_head_title when the title
    // is absent.
    int viewId = R.id.iv_back;
    ImageView backView = root.findViewById(viewId);
    if (backView != null) {
      viewId = R.id.iv_right;
      ImageView rightView = root.findViewById(viewId);
      if (rightView != null) {
        // A root that is not a RelativeLayout throws ClassCastException here, after both images
        // have been found.
        RelativeLayout rlRoot = (RelativeLayout) root;
        viewId = R.id.tv_head_title;
        TextView titleView = root.findViewById(viewId);
        if (titleView != null) {
          viewId = R.id.tv_right;
          TextView rightTextView = root.findViewById(viewId);
          if (rightTextView != null) {
            return new TitleBarBinding(
              (RelativeLayout) root,
              backView,
              rightView,
              rlRoot,
              titleView,
              rightTextView);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
