/*
 * Holds the views of an input form under a linear layout root: an edit field, an image, a
 * container, and title, subtitle and action text views. There is no bind method, so callers supply
 * each view. The llContainer argument is stored as containerLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class InputFormBinding implements ViewBinding {
  public final ImageView imageView;
  public final EditText inputEdit;
  public final LinearLayout containerLayout;
  public final TextView actionView;
  public final TextView subtitleView;
  public final TextView titleView;
  public final LinearLayout rootView;

  public InputFormBinding(
      LinearLayout rootView,
      EditText inputEdit,
          ImageView imageView,
          ImageView rightView,
          LinearLayout llContainer,
          RelativeLayout rootInner,
          TextView titleView,
          TextView subtitleView,
          TextView actionView)
  {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.imageView = imageView;
    this.containerLayout = llContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
