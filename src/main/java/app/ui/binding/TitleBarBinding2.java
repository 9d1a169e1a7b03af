/*
 * Binds a title bar layout with a relative root plus title and subtitle texts, storing each in a
 * final field; getRoot returns the root for attaching the bar.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleBarBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public TitleBarBinding2(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
