/*
 * Binds a linear container made of a header binding, a content binding and a RecyclerView under
 * one root. The nested bindings are held whole, so their own views are reached through them, and
 * getRoot returns the linear root for attaching.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.TitleRowBinding;

public final class ListContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TitleRowBinding headerView;

  @NonNull
  public final SimpleRootBinding contentView;

  @NonNull
  public final RecyclerView listView;

  public ListContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TitleRowBinding headerView,
      @NonNull SimpleRootBinding contentView,
      @NonNull RecyclerView listView) {
    this.rootLayout = rootView;
    this.headerView = headerView;
    this.contentView = contentView;
    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
