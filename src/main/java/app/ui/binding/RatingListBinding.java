/*
 * Groups the views of a rating list screen behind one object: a nested SimpleRootBinding for an
 * empty state, a RatingBar, a ProgressBar, a RecyclerView, two images and several TextViews.
 * getRoot returns the root RelativeLayout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.widget.RatingBar;

public final class RatingListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView avatar;
    /**
     * An ImageView taken from the flag argument. It is distinct from the constructor parameter
     * also named badge, which is a RatingBar and lands in ratingBar.
     */
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final SimpleRootBinding emptyState;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView titleText;

    /**
     * Most arguments reach differently named fields: heroImage becomes avatar, actionBar becomes
     * container, body becomes emptyState, primaryText becomes nameText, secondaryText becomes
     * footerText, captionText becomes bodyText and infoText becomes dateText.
     */
    public RatingListBinding(@NonNull RelativeLayout root, @NonNull ImageView heroImage,
            @NonNull ImageView flag, @NonNull LinearLayout actionBar,
            @NonNull SimpleRootBinding body, @NonNull ProgressBar progressBar,
            @NonNull RatingBar badge, @NonNull RecyclerView recycler,
            @NonNull TextView titleText, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull TextView captionText,
            @NonNull TextView infoText) {
        this.root = root;
        this.avatar = heroImage;
        this.badge = flag;
        this.bodyText = captionText;
        this.container = actionBar;
        this.dateText = infoText;
        this.emptyState = body;
        this.footerText = secondaryText;
        this.progressBar = progressBar;
        // Here badge is the RatingBar parameter. The badge field was already set from flag a few
        // lines above.
        this.ratingBar = badge;
        this.recycler = recycler;
        this.nameText = primaryText;
        this.titleText = titleText;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }

}
