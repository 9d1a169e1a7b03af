/*
 * Holds the root RelativeLayout of a profile header, its content LinearLayout and a
 * ScrollingImageView banner, all passed in already found. getRoot returns the root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.views.ScrollingImageView;

public final class ProfileHeaderBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ScrollingImageView banner;

    /**
     * root, content and banner take the arguments of the same name. Arguments are positional, so
     * callers must pass content as the seventh argument and banner as the tenth.
     */
    public ProfileHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView avatarImage,
            @NonNull ImageView secondaryImage, @NonNull ImageView closeImage,
            @NonNull LinearLayout topPanel, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout content, @NonNull LinearLayout statsPanel,
            @NonNull LinearLayout tabsPanel, @NonNull ScrollingImageView banner,
            @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView countText,
            @NonNull TextView primaryTab, @NonNull TextView secondaryTab, @NonNull TextView tertiaryTab,
            @NonNull TextView metricText) {
        this.root = root;
        this.content = content;
        this.banner = banner;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }

}
