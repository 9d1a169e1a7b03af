/*
 * Holds typed references for a layout with a LinearLayout root, a FrameLayout, two RelativeLayouts
 * and three text views, one of them a GradientTextView. The constructor stores each of its
 * arguments and does nothing else.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameLayout5;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layout1;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layout2;

    @androidx.annotation.NonNull
    public final android.widget.TextView text1;

    /**
     * text2 is declared as GradientTextView, so callers reach that class's methods without a cast,
     * while text1 and text3 are plain TextViews.
     */
    @androidx.annotation.NonNull
    public final com.bridatra.chat.ui.views.GradientTextView text2;

    @androidx.annotation.NonNull
    public final android.widget.TextView text3;

    /**
     * The two RelativeLayout arguments share a type, and text1 and text3 do too, so their position
     * in the call decides which field gets which view.
     */
    public ItemHeaderBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.FrameLayout frameLayout5,
            @androidx.annotation.NonNull android.widget.RelativeLayout layout1,
            @androidx.annotation.NonNull android.widget.RelativeLayout layout2,
            @androidx.annotation.NonNull android.widget.TextView text1,
            @androidx.annotation.NonNull com.bridatra.chat.ui.views.GradientTextView text2,
            @androidx.annotation.NonNull android.widget.TextView text3) {
        this.rootView = rootView;
        this.frameLayout5 = frameLayout5;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
