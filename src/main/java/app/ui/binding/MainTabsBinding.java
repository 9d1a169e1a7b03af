/*
 * Holds the views of a tabbed main screen: bottom navigation, a logo, a search icon, an overlay
 * layout and a WooViewPager, all passed in by the caller. getRoot returns the root RelativeLayout.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lannelio.wooui.views.QuickMatchView;
import com.lannelio.wooui.views.WooViewPager;

public final class MainTabsBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final RelativeLayout overlay;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final WooViewPager viewPager;

    /**
     * overlay is set from topOverlay, not from bottomOverlay. root, bottomNav, logo, searchIcon
     * and viewPager each take the argument of the same name.
     */
    public MainTabsBinding(@NonNull RelativeLayout root, @NonNull BottomNavigationView bottomNav,
            @NonNull FrameLayout adContainer, @NonNull ImageView logo,
            @NonNull ImageView searchIcon, @NonNull QuickMatchView quickMatchView,
            @NonNull RelativeLayout bottomOverlay, @NonNull RelativeLayout topOverlay,
            @NonNull WooViewPager viewPager) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.logo = logo;
        this.overlay = topOverlay;
        this.searchIcon = searchIcon;
        this.viewPager = viewPager;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }

}
