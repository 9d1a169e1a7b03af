/*
 * Wraps a RelativeLayout list screen with a progress bar, two images, a RecyclerView and a status
 * TextView. The constructor takes all of them from views resolved by the caller, and getRoot
 * returns the root layout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.TitleBarBinding;

public final class ListLoadingBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView statusText;

    /**
     * Arguments are mapped to fields by the constructor body, not by name: cover becomes
     * coverImage, scrollImage becomes moreImage and footerText becomes statusText, while root,
     * progressBar and recycler keep their names. helper is typed as the TitleBarBinding imported
     * from the binding3 package, not the class of that name in this package.
     */
    public ListLoadingBinding(@NonNull RelativeLayout root, @NonNull ProgressBar progressBar,
            @NonNull ImageView cover, @NonNull ImageView scrollImage, @NonNull ImageView logoImage,
            @NonNull ImageView profileImage, @NonNull ImageView shareImage,
            @NonNull ImageView menuImage, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout titlePanel, @NonNull LinearLayout rightPanel,
            @NonNull LinearLayout content, @NonNull RelativeLayout footer,
            @NonNull RecyclerView recycler, @NonNull TitleBarBinding helper,
            @NonNull AppCompatTextView subtitle, @NonNull TextView footerText,
            @NonNull TextView bottomText) {
        this.root = root;
        this.progressBar = progressBar;
        this.coverImage = cover;
        this.moreImage = scrollImage;
        this.recycler = recycler;
        this.statusText = footerText;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }

}
