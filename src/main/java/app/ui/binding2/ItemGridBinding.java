/*
 * Holds a grid item with a FrameLayout root, two LinearLayouts, two text views and two images, all
 * passed in by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemGridBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout left;

    @NonNull
    public final LinearLayout right;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    /**
     * Arguments are stored one-to-one in order: left, right, title, subtitle, icon, badge. Since
     * pairs share a type, swapping, for example, icon and badge compiles but binds the wrong
     * widget.
     */
    public ItemGridBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout left,
            @NonNull LinearLayout right,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull ImageView icon,
            @NonNull ImageView badge) {
        this.rootView = rootView;
        this.left = left;
        this.right = right;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badge = badge;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
