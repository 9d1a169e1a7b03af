/*
 * Holds a LinearLayout root and three TextViews, titleText, subtitleText and actionText, each set
 * once by the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * Arguments run title, subtitle, action, the reverse of the order the fields are declared in.
     * All three are TextViews, so a mixed-up call still compiles and binds the wrong views.
     */
    public ItemTitleBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView titleText,
            @androidx.annotation.NonNull android.widget.TextView subtitleText,
            @androidx.annotation.NonNull android.widget.TextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
