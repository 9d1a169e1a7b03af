/*
 * Gives callers typed access to the views of a panel layout: a linear root, three relative rows
 * and four labels, each held in a final field set once in the constructor. getRoot returns the
 * linear root, so a new binding is needed whenever the layout is inflated again.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class GridPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * Argument order differs from field order and mixes image and text views of the same type, so a
   * caller must pass each view in exactly this position or labels end up swapped.
   */
  public GridPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTwo,
      @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull ImageView iconOne,
      @NonNull RelativeLayout rowOne, @NonNull RelativeLayout rowTwo,
      @NonNull RelativeLayout rowThree, @NonNull TextView valueTwo, @NonNull TextView valueThree,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView valueOne, @NonNull TextView labelFour) {
    this.rootLayout = rootView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
