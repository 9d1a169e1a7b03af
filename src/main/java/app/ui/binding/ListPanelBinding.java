/*
 * Keeps typed references to a panel with an icon, a title, a text input and a RecyclerView under a
 * linear root, letting callers read the input and fill the list without view lookups. The
 * constructor assigns each argument to the matching field, and getRoot returns the root for
 * attaching.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText inputField;

  public ListPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView,
      @NonNull RecyclerView listView,
      @NonNull TextView titleText,
      @NonNull EditText inputField) {
    this.rootLayout = rootView;
    this.iconView = iconView;
    this.listView = listView;
    this.titleText = titleText;
    this.inputField = inputField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
