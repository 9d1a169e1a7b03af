/*
 * Holds the relative root, an avatar image and two text views of a profile header layout in final
 * fields for direct access; getRoot returns the root for attaching the header.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.binding3.TitleBarBinding;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  /**
   * Parameters are positional, so a caller must match this exact order, including the nested title
   * bar binding passed third.
   */
  public ProfileHeaderBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarView,
      @NonNull TitleBarBinding headerView,
      @NonNull TextView titleText,
      @NonNull TextView nameText,
      @NonNull TextView detailText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
