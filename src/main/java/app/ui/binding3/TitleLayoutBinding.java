/*
 * Binds a linear layout that must contain a tv_title text view. It keeps the root, the same root
 * again as the container, and the title view.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.R;

public final class TitleLayoutBinding implements ViewBinding {

  public final LinearLayout rootView;
  public final LinearLayout containerView;
  public final TextView titleView;

  public TitleLayoutBinding(LinearLayout rootView, LinearLayout ll, TextView titleView) {
    this.rootView = rootView;
    this.containerView = ll;
    this.titleView = titleView;
  }

  public static TitleLayoutBinding bind(View view) {
    // The cast runs before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when tv_title exists.
    LinearLayout ll = (LinearLayout) view;
    int id = R.id.tv_title;
    TextView tvTitle = view.findViewById(id);
    if (tvTitle != null) {
      return new TitleLayoutBinding((LinearLayout) view, ll, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
