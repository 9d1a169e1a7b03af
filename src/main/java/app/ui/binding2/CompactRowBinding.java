/*
 * Holds a compact row with a LinearLayout root, an icon and two RelativeLayouts stored as left and
 * right. All of them are supplied by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class CompactRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout left;

    @NonNull
    public final RelativeLayout right;

    /**
     * The argument named mid is stored in the right field, so argument order, not parameter name,
     * decides which view each field holds.
     */
    public CompactRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull RelativeLayout left, @NonNull RelativeLayout mid) {
        this.rootView = rootView;
        this.icon = icon;
        this.left = left;
        this.right = mid;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
