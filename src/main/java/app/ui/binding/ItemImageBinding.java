/*
 * Wraps a layout whose root is a RelativeLayout; the binding exposes only that root, through
 * rootView and getRoot.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemImageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootView;

    public ItemImageBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView imageView2) {
        this.rootView = rootView;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
