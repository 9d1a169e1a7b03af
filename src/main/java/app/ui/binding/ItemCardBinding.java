/*
 * Holds a LinearLayout root with an image and two TextViews for a card item, filled through the
 * constructor from views the caller has already found.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * coverImage is exposed as icon, while titleText and subtitleText keep their names.
     */
    public ItemCardBinding(@NonNull LinearLayout root, @NonNull ImageView coverImage,
            @NonNull LinearLayout textPanel, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.icon = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
     }

}
