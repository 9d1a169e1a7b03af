/*
 * Binds a linear layout that contains a tv_title view, storing the root as both rootView and
 * containerView.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.R;

public final class TitleRowBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final LinearLayout containerView;

  public TitleRowBinding(LinearLayout rootView, LinearLayout ll, TextView titleView) {
    this.rootView = rootView;
    this.containerView = ll;
  }
  public static TitleRowBinding bind(View root) {
    // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
    // before the title lookup runs.
    LinearLayout ll = (LinearLayout) root;
    int viewId = R.id.tv_title;
    TextView titleView = root.findViewById(viewId);

    if (titleView != null) {
      return new TitleRowBinding(ll, ll, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
