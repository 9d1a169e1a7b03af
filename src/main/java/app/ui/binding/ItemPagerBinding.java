/*
 * Holds a LinearLayout root, three text views and a WooViewPager, each stored by the constructor
 * without any lookup or check.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemPagerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView text1;

    @androidx.annotation.NonNull
    public final android.widget.TextView text2;

    @androidx.annotation.NonNull
    public final android.widget.TextView text3;

    /**
     * Declared with its own WooViewPager type, so callers reach that class's methods without
     * casting.
     */
    @androidx.annotation.NonNull
    public final com.lannelio.wooui.views.WooViewPager viewPager;

    /**
     * The three text arguments share the TextView type, so passing them out of order still
     * compiles but fills text1 to text3 with the wrong views.
     */
    public ItemPagerBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView text1,
            @androidx.annotation.NonNull android.widget.TextView text2,
            @androidx.annotation.NonNull android.widget.TextView text3,
            @androidx.annotation.NonNull com.lannelio.wooui.views.WooViewPager viewPager) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.viewPager = viewPager;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
