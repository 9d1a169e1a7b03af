package app.ui.binding;

/**
 * Exposes avatarImage, layout1 and nickname. This binding has no rootView field.
 */
public final class ItemAvatarBinding implements h.d0.a {
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarImage;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout1;

    @androidx.annotation.NonNull
    public final android.widget.TextView nickname;

    /**
     * backgroundImage and avatarImage are adjacent ImageViews. Swapping them compiles but shows
     * images in the wrong places.
     */
    public ItemAvatarBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView backgroundImage,
            @androidx.annotation.NonNull android.widget.ImageView avatarImage,
            @androidx.annotation.NonNull android.widget.LinearLayout layout1,
            @androidx.annotation.NonNull android.widget.TextView nickname) {
        this.avatarImage = avatarImage;
        this.layout1 = layout1;
        this.nickname = nickname;
    }

}
