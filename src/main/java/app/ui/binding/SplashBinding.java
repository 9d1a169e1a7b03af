/*
 * Holds the views of a splash screen under a root RelativeLayout: a GIF view, a logo, a loading
 * animation view, two layered RelativeLayouts, glowing and outlined text views and two plain
 * TextViews. Each constructor argument goes to the field of the same name, with no lookup or
 * check, and getRoot returns the root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.views.FluorescenceTextView;
import com.lannelio.wooui.views.MyGifView;
import com.lannelio.wooui.views.StrokeTextView;
import com.lannelio.wooui.views.playloading.PlayLoadingView;

public final class SplashBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final MyGifView gifView;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PlayLoadingView loadingView;
    @NonNull
    public final RelativeLayout progressLayer;
    @NonNull
    public final RelativeLayout contentLayer;
    @NonNull
    public final FluorescenceTextView glowText;
    @NonNull
    public final StrokeTextView outlinedText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView footerText;

    /**
     * Takes eleven parameters, one per field, in the order the fields are declared. Where swapped
     * arguments share a type, such as hintText and footerText or progressLayer and contentLayer, a
     * call site with them in the wrong order still compiles.
     */
    public SplashBinding(@NonNull RelativeLayout root, @NonNull MyGifView gifView,
            @NonNull ImageView logo, @NonNull LinearLayout container,
            @NonNull PlayLoadingView loadingView, @NonNull RelativeLayout progressLayer,
            @NonNull RelativeLayout contentLayer, @NonNull FluorescenceTextView glowText,
            @NonNull StrokeTextView outlinedText, @NonNull TextView hintText,
            @NonNull TextView footerText) {
        this.root = root;
        this.gifView = gifView;
        this.logo = logo;
        this.container = container;
        this.loadingView = loadingView;
        this.progressLayer = progressLayer;
        this.contentLayer = contentLayer;
        this.glowText = glowText;
        this.outlinedText = outlinedText;
        this.hintText = hintText;
        this.footerText = footerText;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }

}
