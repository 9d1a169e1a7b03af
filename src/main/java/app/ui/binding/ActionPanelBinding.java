/*
 * Holds a root RelativeLayout and three ImageViews for a small action panel.
 * VideoDetailBinding.bind builds one from views it finds inside its included action panel and
 * exposes it as its controls field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActionPanelBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconTwo;

    /**
     * Arguments are matched to fields by position, not by name: chatIcon becomes iconOne,
     * chainIcon becomes iconTwo and linkIcon becomes iconThree.
     */
    public ActionPanelBinding(@NonNull RelativeLayout root, @NonNull ImageView chatIcon,
            @NonNull ImageView chainIcon, @NonNull ImageView linkIcon,
            @NonNull TextView pillText) {
        this.root = root;
        this.iconOne = chatIcon;
        this.iconTwo = chainIcon;
        this.iconThree = linkIcon;
     }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
     }

}
