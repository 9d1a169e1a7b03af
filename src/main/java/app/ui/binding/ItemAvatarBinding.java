/*
 * Holds typed view references for a LinearLayout-rooted item; every field is final and set once by
 * the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes rootView, avatarImage, layout1 and nickname.
 */
public final class ItemAvatarBinding implements ViewBinding {

    public final android.widget.LinearLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarImage;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout1;

    @androidx.annotation.NonNull
    public final android.widget.TextView nickname;

    /**
     * The constructor only assigns fields. It does no lookups and no null checks, so the caller
     * must pass views already found in the inflated layout, in this parameter order.
     */
    public ItemAvatarBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView backgroundImage,
            @androidx.annotation.NonNull android.widget.ImageView avatarImage,
            @androidx.annotation.NonNull android.widget.LinearLayout layout1,
            @androidx.annotation.NonNull android.widget.TextView nickname) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.layout1 = layout1;
        this.nickname = nickname;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
