/*
 * Holds typed references to a row layout with a RelativeLayout root, an avatar image and a nested
 * RelativeLayout. The constructor builds the instance from views the caller has already found.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class AvatarRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final RelativeLayout root;

    /**
     * Nothing is looked up here, and the NonNull annotations are not checked at run time. Callers
     * must pass views already located in the inflated row.
     */
    public AvatarRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView extraImage, @NonNull ImageView avatar, @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.root = root;
    }

    /**
     * Returns the first constructor argument, which is what ViewBinding users attach or display.
     * It can be a different view from the root field.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
