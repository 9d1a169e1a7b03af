/*
 * Holds an info item with a LinearLayout root, an icon, a title and a subtitle, taken directly
 * from the constructor arguments.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * getRoot returns the first argument. The third argument, a LinearLayout named root, does not
     * become the root.
     */
    public ItemInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
