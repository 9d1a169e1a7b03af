/*
 * Combines a LinearLayout root with a nested title row binding from the binding3 package, a nested
 * SimpleRootBinding and a RecyclerView. Each constructor argument goes to the field of the same
 * name, and getRoot returns the root.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.TitleRowBinding;

public final class RecyclerHostBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TitleRowBinding helper;
    @NonNull
    public final SimpleRootBinding header;
    @NonNull
    public final RecyclerView recycler;

    public RecyclerHostBinding(@NonNull LinearLayout root, @NonNull TitleRowBinding helper,
            @NonNull SimpleRootBinding header, @NonNull RecyclerView recycler) {
        this.root = root;
        this.helper = helper;
        this.header = header;
        this.recycler = recycler;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
     }

}
