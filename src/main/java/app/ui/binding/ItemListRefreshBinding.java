/*
 * Holds a LinearLayout root, a RecyclerView and a SmartRefreshLayout, each set once by the
 * constructor, giving a screen typed access to the list and its refresh container.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemListRefreshBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @androidx.annotation.NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;

    /**
     * No wiring happens here; adapters, layout managers and refresh listeners are attached by the
     * code that builds this binding.
     */
    public ItemListRefreshBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recycler,
            @androidx.annotation.NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.refresh = refresh;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
