/*
 * Holds the root of a scrolling profile layout, its left and right panels, a ScrollingImageView
 * and two TextViews, all supplied already found by the caller. getRoot returns the root
 * RelativeLayout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.views.ScrollingImageView;

public final class ScrollingProfileBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ScrollingImageView scrollImage;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Stored fields take the arguments of the same name. By position these are the 1st, 5th, 6th,
     * 8th, 12th and 13th arguments, so reordering the parameter list changes what every caller
     * must pass where.
     */
    public ScrollingProfileBinding(@NonNull RelativeLayout root, @NonNull ImageView centerImage,
            @NonNull ImageView closeIcon, @NonNull LinearLayout container,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull LinearLayout topPanel, @NonNull ScrollingImageView scrollImage,
            @NonNull TextView chipText, @NonNull TextView pageText, @NonNull TextView slogan,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.scrollImage = scrollImage;
        this.subtitle = subtitle;
        this.title = title;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }

}
