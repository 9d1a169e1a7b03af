/*
 * Holds the label, value, caption and highlight views and their container for a detail layout, and
 * getRoot returns the linear layout root. There is no bind or inflate method, so callers look up
 * each view and pass it in.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class DetailBinding implements ViewBinding {
  public final TextView labelView;
  public final LinearLayout container;
  public final TextView valueView;
  public final TextView captionView;
  public final AppCompatTextView highlightView;
  public final LinearLayout rootView;

  public DetailBinding(
      LinearLayout rootView,
      TextView labelView,
          LinearLayout container,
          TextView valueView,
          TextView captionView,
          AppCompatTextView highlightView)
  {
    this.rootView = rootView;
    this.labelView = labelView;
    this.container = container;
    this.valueView = valueView;
    this.captionView = captionView;
    this.highlightView = highlightView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
