/*
 * Holds typed references for a RelativeLayout-rooted layout with a NestedScrollView, two nested
 * bindings, an inner RelativeLayout, a RecyclerView and a text view. Every field is final and set
 * once in the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemScrollBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    /**
     * titleRow and simpleRoot are child bindings; their views are reached through their own
     * fields, not through this class.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding3.TitleRowBinding titleRow;

    @androidx.annotation.NonNull
    public final app.ui.binding.SimpleRootBinding simpleRoot;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layout1;

    /**
     * The RecyclerView gets no adapter or layout manager here; the owner attaches both after
     * building the binding.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final android.widget.TextView text3;

    /**
     * Several parameters share a type, such as the two RelativeLayouts and the TextViews, so each
     * argument's position decides which field the view lands in; the NonNull annotations are not
     * checked at runtime.
     */
    public ItemScrollBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView imageView2,
            @androidx.annotation.NonNull androidx.core.widget.NestedScrollView scrollView,
            @androidx.annotation.NonNull app.ui.binding3.TitleRowBinding titleRow,
            @androidx.annotation.NonNull app.ui.binding.SimpleRootBinding simpleRoot,
            @androidx.annotation.NonNull android.widget.RelativeLayout layout1,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @androidx.annotation.NonNull android.widget.TextView text3,
            @androidx.annotation.NonNull android.widget.TextView text1,
            @androidx.annotation.NonNull android.widget.TextView text2) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.titleRow = titleRow;
        this.simpleRoot = simpleRoot;
        this.layout1 = layout1;
        this.recyclerView = recyclerView;
        this.text3 = text3;
    }

    /**
     * Returns the RelativeLayout passed as the first argument.
     */
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
