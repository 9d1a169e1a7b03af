/*
 * Pairs a SmartRefreshLayout and a ViewPager2 with a title TextView under a LinearLayout root. The
 * constructor stores each argument under its own name, and getRoot returns the root, so callers
 * set up refreshing and paging through these public fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final ViewPager2 pager;

    public RefreshPagerBinding(@NonNull LinearLayout root,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView title, @NonNull ViewPager2 pager) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.pager = pager;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
     }

}
