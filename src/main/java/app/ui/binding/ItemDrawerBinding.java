/*
 * Holds typed references into a layout whose root is a DrawerLayout, among them a ViewPager, a
 * RecyclerView, two text views, two LinearLayouts, a FrameLayout and two nested bindings. Every
 * field is final and set once by the constructor, which performs no lookups and no checks of its
 * own.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemDrawerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.drawerlayout.widget.DrawerLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    /**
     * layout1 and layout2 are child bindings rather than views; reach their contents through their
     * own fields, or through getRoot for the underlying view.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding3.TitleLayoutBinding layout1;

    @androidx.annotation.NonNull
    public final app.ui.binding.SimpleRootBinding layout2;

    /**
     * layout3 and layout4 share the LinearLayout type, as do text1 and text2 the TextView type, so
     * only argument position decides which view each field receives.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout3;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout4;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameLayout8;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final android.widget.TextView text1;

    @androidx.annotation.NonNull
    public final android.widget.TextView text2;

    public ItemDrawerBinding(@androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
            @androidx.annotation.NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
            @androidx.annotation.NonNull androidx.viewpager.widget.ViewPager pager,
            @androidx.annotation.NonNull app.ui.binding3.TitleLayoutBinding layout1,
            @androidx.annotation.NonNull app.ui.binding.SimpleRootBinding layout2,
            @androidx.annotation.NonNull android.widget.LinearLayout layout3,
            @androidx.annotation.NonNull android.widget.LinearLayout layout4,
            @androidx.annotation.NonNull android.widget.FrameLayout frameLayout8,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @androidx.annotation.NonNull android.widget.TextView text1,
            @androidx.annotation.NonNull android.widget.TextView text2) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.pager = pager;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.frameLayout8 = frameLayout8;
        this.recyclerView = recyclerView;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * Returns the root typed as DrawerLayout, so callers can use drawer methods without a cast.
     */
    @Override
    public androidx.drawerlayout.widget.DrawerLayout getRoot() {
        return rootView;
    }
}
