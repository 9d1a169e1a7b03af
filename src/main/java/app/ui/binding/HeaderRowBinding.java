package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView root;
    @NonNull
    public final LinearLayout content;

    /**
     * The body argument is exposed as content. Nothing is looked up here, so callers supply views
     * already found. The title is root; getRoot returns the layout.
     */
    public HeaderRowBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull LinearLayout body) {
        this.rootView = root;
        this.root = titleText;
        this.content = body;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
     }

}
