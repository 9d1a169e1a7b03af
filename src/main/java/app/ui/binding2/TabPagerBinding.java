/*
 * Holds a tab screen with LinearLayout root and tabs views and a ViewPager, all passed in by the
 * caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public final class TabPagerBinding implements ViewBinding {

    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout tabs;

    @NonNull
    public final ViewPager pager;

    public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull LinearLayout tabs, @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    /**
     * Returns rootView, the first argument, rather than the root field, which holds the second
     * argument.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
