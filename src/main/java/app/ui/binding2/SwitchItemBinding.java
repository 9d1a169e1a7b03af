/*
 * Holds a settings item with a LinearLayout root, an icon, an inner LinearLayout, a Switch toggle
 * and a title, all given by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * This field is separate from rootView. getRoot returns rootView, while root holds the third
     * constructor argument, so the two can be different views.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Switch toggle;

    @NonNull
    public final TextView title;

    public SwitchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout root, @NonNull Switch toggle, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.root = root;
        this.toggle = toggle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
