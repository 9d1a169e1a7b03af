/*
 * Holds typed references for a layout with a RelativeLayout root, a LinearLayout, two nested
 * bindings, a RecyclerView and a SmartRefreshLayout. Every field is final and assigned once by the
 * constructor, which does no lookups.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemRefreshBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout1;

    @androidx.annotation.NonNull
    public final app.ui.binding3.TitleLayoutBinding layout2;

    @androidx.annotation.NonNull
    public final app.ui.binding.SimpleRootBinding layout3;

    /**
     * recycler and refresh are separate fields that this binding never links, so callers set up
     * the list adapter and the refresh handling each on its own.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @androidx.annotation.NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;

    public ItemRefreshBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.LinearLayout layout1,
            @androidx.annotation.NonNull app.ui.binding3.TitleLayoutBinding layout2,
            @androidx.annotation.NonNull app.ui.binding.SimpleRootBinding layout3,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recycler,
            @androidx.annotation.NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.recycler = recycler;
        this.refresh = refresh;
    }

    /**
     * The root here is a RelativeLayout, unlike the LinearLayout root of ItemListRefreshBinding.
     */
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
