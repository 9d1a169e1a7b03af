/*
 * Holds a paging screen under a RelativeLayout root: a nested title bar binding from the binding3
 * package, a FrameLayout, a WooViewPager and two TextViews. getRoot returns that root.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.TitleBarBinding;

import com.lannelio.wooui.views.WooViewPager;

public final class ViewPagerHostBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TitleBarBinding helper;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final WooViewPager viewPager;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * header is exposed as helper and container as frame, while viewPager, titleText and
     * subtitleText keep their names. Arguments are positional, so the header binding must come
     * second.
     */
    public ViewPagerHostBinding(@NonNull RelativeLayout root, @NonNull TitleBarBinding header,
            @NonNull FrameLayout container, @NonNull RelativeLayout content,
            @NonNull WooViewPager viewPager, @NonNull RelativeLayout bottomPanel,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.helper = header;
        this.frame = container;
        this.viewPager = viewPager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }

}
