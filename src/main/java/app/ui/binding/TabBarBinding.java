/*
 * Gives direct access to a tab bar layout: a linear root with three tab containers and two labels.
 * Fields are final and filled once in the constructor, in declaration order; getRoot returns the
 * root so the bar can be added to a parent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout tabOne;

  @NonNull
  public final LinearLayout tabTwo;

  @NonNull
  public final LinearLayout tabThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  public TabBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabOne,
      @NonNull LinearLayout tabTwo,
      @NonNull LinearLayout tabThree,
      @NonNull TextView labelOne,
      @NonNull TextView labelTwo) {
    this.rootLayout = rootView;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
