/*
 * Holds typed references for a LinearLayout-rooted layout with two RelativeLayouts, a nested
 * HeaderRowBinding, a FrameLayout and a text view. Every field is final and assigned once in the
 * constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemTabBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layout1;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layout2;

    /**
     * layout3 is a child binding, so its views come through its own fields rather than through
     * this class.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding.HeaderRowBinding layout3;

    @androidx.annotation.NonNull
    public final android.widget.TextView text3;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameLayout2;

    /**
     * frameLayout2 is the second argument, though its field is declared last, so callers must
     * follow the parameter order, not the order of the fields. layout1 and layout2 share a type,
     * so swapping them still compiles.
     */
    public ItemTabBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.FrameLayout frameLayout2,
            @androidx.annotation.NonNull android.widget.ImageView imageView3,
            @androidx.annotation.NonNull android.widget.RelativeLayout layout1,
            @androidx.annotation.NonNull android.widget.RelativeLayout layout2,
            @androidx.annotation.NonNull app.ui.binding.HeaderRowBinding layout3,
            @androidx.annotation.NonNull android.widget.TextView text4,
            @androidx.annotation.NonNull android.widget.TextView text3) {
        this.rootView = rootView;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.text3 = text3;
        this.frameLayout2 = frameLayout2;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
