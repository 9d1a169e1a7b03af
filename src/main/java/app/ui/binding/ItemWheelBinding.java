/*
 * Holds a LinearLayout root, two image views and three WheelView pickers, each assigned once in
 * the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemWheelBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView31;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView32;

    /**
     * picker, picker2 and picker3 share the WheelView type, so the constructor's argument order
     * alone decides which wheel goes into which field.
     */
    @androidx.annotation.NonNull
    public final com.contrarywind.view.WheelView picker;

    @androidx.annotation.NonNull
    public final com.contrarywind.view.WheelView picker2;

    @androidx.annotation.NonNull
    public final com.contrarywind.view.WheelView picker3;

    /**
     * The NonNull annotations are not checked at runtime; a null argument is stored as is and
     * fails only when the field is first used. imageView31 and imageView32 also share a type, so
     * their order matters.
     */
    public ItemWheelBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView imageView31,
            @androidx.annotation.NonNull android.widget.ImageView imageView32,
            @androidx.annotation.NonNull android.widget.TextView textView33,
            @androidx.annotation.NonNull com.contrarywind.view.WheelView picker,
            @androidx.annotation.NonNull com.contrarywind.view.WheelView picker2,
            @androidx.annotation.NonNull com.contrarywind.view.WheelView picker3) {
        this.rootView = rootView;
        this.imageView31 = imageView31;
        this.imageView32 = imageView32;
        this.picker = picker;
        this.picker2 = picker2;
        this.picker3 = picker3;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
