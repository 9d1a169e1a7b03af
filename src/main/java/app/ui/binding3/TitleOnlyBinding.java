/*
 * Binds a linear layout that must contain a tv_title view, and keeps only the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.R;

public final class TitleOnlyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public TitleOnlyBinding(LinearLayout rootView, TextView titleView) {
    this.rootView = rootView;
  }

  public static TitleOnlyBinding bind(View view) {
    int id = R.id.tv_title;
    TextView titleView = view.findViewById(id);
    // The LinearLayout cast happens only after tv_title is found, so a missing title gives a
    // NullPointerException naming that ID instead.
    if (titleView != null) {
      return new TitleOnlyBinding((LinearLayout) view, titleView);
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
