/*
 * Keeps the relative root and three text views of a card row in final fields so callers can set
 * name, price and count text directly; getRoot returns the root for attaching the row.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  public CardItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull TextView countText) {
    this.rootLayout = rootView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
