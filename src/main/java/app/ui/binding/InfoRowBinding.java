/*
 * Holds the relative root and four text views of a single row, title, subtitle, value and footer,
 * so callers can fill the row without searching the view tree; getRoot returns the root for
 * attaching.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  /**
   * The four texts arrive in the same order as the fields are declared.
   */
  public InfoRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView valueText,
      @NonNull TextView footerText) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
