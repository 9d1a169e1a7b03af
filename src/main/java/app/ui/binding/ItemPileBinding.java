/*
 * Holds a LinearLayout root, two plain LinearLayouts, two nested bindings of different types and a
 * PileLayout. The constructor stores each argument as given.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemPileBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout1;

    /**
     * layout2 and layout3 are child bindings, not views; their contents are reached through the
     * bindings' own fields, or through getRoot for the underlying view.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding3.TitleRowBinding layout2;

    @androidx.annotation.NonNull
    public final app.ui.binding.SimpleRootBinding layout3;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout4;

    /**
     * Kept under its own PileLayout type so that its methods need no cast.
     */
    @androidx.annotation.NonNull
    public final com.lannelio.wooui.widget.PileLayout pileLayout;

    /**
     * layout1 and layout4 are both LinearLayouts, so their argument order alone decides which
     * field holds which view.
     */
    public ItemPileBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.LinearLayout layout1,
            @androidx.annotation.NonNull app.ui.binding3.TitleRowBinding layout2,
            @androidx.annotation.NonNull app.ui.binding.SimpleRootBinding layout3,
            @androidx.annotation.NonNull android.widget.LinearLayout layout4,
            @androidx.annotation.NonNull com.lannelio.wooui.widget.PileLayout pileLayout) {
        this.rootView = rootView;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.pileLayout = pileLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
