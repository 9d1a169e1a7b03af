/*
 * Holds a card layout's RelativeLayout root, an icon image and title and subtitle text views. All
 * of them are supplied by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * The constructor takes two ImageViews, and the first one becomes icon. Keep the same argument
     * order when building this from inflated views.
     */
    public CardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull ImageView iconAlias, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
