/*
 * Holds typed references for a RelativeLayout-rooted layout with two EditTexts, two ImageViews, a
 * LinearLayout, a RecyclerView and two text views. Every field is final and assigned once by the
 * constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootView;

    /**
     * edit1 and edit2 share a type, as do imageView37 and imageView38 and text1 and text2, so the
     * constructor's argument order alone decides which view each field holds.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText edit1;

    @androidx.annotation.NonNull
    public final android.widget.EditText edit2;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView37;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView38;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout1;

    /**
     * No adapter or layout manager is set here; callers attach both after the binding is created.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final android.widget.TextView text1;

    @androidx.annotation.NonNull
    public final android.widget.TextView text2;

    /**
     * The NonNull annotations only inform tooling; the constructor checks nothing, so a null
     * argument is stored as is and fails only when the field is used.
     */
    public ItemSearchBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.EditText edit1,
            @androidx.annotation.NonNull android.widget.EditText edit2,
            @androidx.annotation.NonNull android.widget.ImageView imageView37,
            @androidx.annotation.NonNull android.widget.ImageView imageView38,
            @androidx.annotation.NonNull android.widget.LinearLayout layout1,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @androidx.annotation.NonNull android.widget.TextView text1,
            @androidx.annotation.NonNull android.widget.TextView text2,
            @androidx.annotation.NonNull android.widget.TextView text3) {
        this.rootView = rootView;
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.imageView37 = imageView37;
        this.imageView38 = imageView38;
        this.layout1 = layout1;
        this.recyclerView = recyclerView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
