/*
 * Holds a linear layout root together with an image, a recycler view and a title view. There is no
 * bind method, so the caller passes in each view, and getRoot returns the root that was given.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView imageView;
  public final RecyclerView recyclerView;
  public final TextView titleView;

  public ListBinding(LinearLayout rootView, ImageView imageView, RecyclerView recyclerView, TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
