/*
 * Binds a banner layout whose root is a LinearLayout. bind looks up the banner widget, a
 * RecyclerView, the recharge row and two text views under the given root, then wraps them in one
 * holder with final fields. When the holder comes from bind, the root view is stored both as root
 * and as panel, so getRoot() and panel return the same object. If any lookup fails, binding stops
 * with a NullPointerException that names the missing resource.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import app.ui.R;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final BGABanner banner;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final LinearLayout recharge;

    @NonNull
    public final TextView diamonds;

    @NonNull
    public final TextView sendGift;

    public BannerBinding(
            @NonNull LinearLayout root,
            @NonNull BGABanner banner,
            @NonNull RecyclerView list,
            @NonNull LinearLayout panel,
            @NonNull LinearLayout recharge,
            @NonNull TextView diamonds,
            @NonNull TextView sendGift) {
        this.root = root;
        this.banner = banner;
        this.list = list;
        this.panel = panel;
        this.recharge = recharge;
        this.diamonds = diamonds;
        this.sendGift = sendGift;
    }

    /**
     * Before each search, the resource id is assigned to id so the failure message can name the
     * exact view that was missing. For example, if R.id.tv_diamonds_num is absent, the first
     * lookups succeed and the diamonds lookup throws with that id's resource name.
     */
    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;

        BGABanner banner = rootView.findViewById(id = R.id.banner);
        if (banner == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        RecyclerView list = rootView.findViewById(id = R.id.banner_rv);
        if (list == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // No lookup is needed because the panel is the root itself. rootView must be a
        // LinearLayout, or this cast throws ClassCastException.
        LinearLayout panel = (LinearLayout) rootView;

        LinearLayout recharge = rootView.findViewById(id = R.id.ll_recharge);
        if (recharge == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView diamonds = rootView.findViewById(id = R.id.tv_diamonds_num);
        if (diamonds == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView sendGift = rootView.findViewById(id = R.id.tv_send_gift);
        if (sendGift == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // panel is passed twice, filling both the root field (first argument) and the panel field
        // (fourth argument).
        return new BannerBinding(panel, banner, list, panel, recharge, diamonds, sendGift);
    }

    /**
     * When built through bind, this returns the same view that was passed to bind.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
