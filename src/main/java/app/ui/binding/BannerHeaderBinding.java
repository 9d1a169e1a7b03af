/*
 * Holds direct references to the views of one inflated layout so callers reach them without
 * lookups: a relative root containing a banner, a title, a footer row, two nested bindings and a
 * list. The constructor does nothing but assign arguments to final fields, and getRoot hands back
 * the root so the layout can be attached to a parent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.TitleRowBinding;

import com.youth.banner.Banner;

public final class BannerHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Nested layouts are kept as whole binding objects, so their child views are reached through
   * these rather than through fields here.
   */
  @NonNull
  public final TitleRowBinding headerView;

  @NonNull
  public final SimpleRootBinding contentView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Arguments are positional and do not follow field order, so a caller must pass each view in
   * exactly this parameter slot.
   */
  public BannerHeaderBinding(@NonNull RelativeLayout rootView, @NonNull Banner bannerView,
      @NonNull TextView titleText, @NonNull ImageView imageIcon,
      @NonNull LinearLayout footerLayout, @NonNull TitleRowBinding headerView,
      @NonNull SimpleRootBinding contentView, @NonNull RecyclerView listView,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootView;
    this.bannerView = bannerView;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.headerView = headerView;
    this.contentView = contentView;
    this.listView = listView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
