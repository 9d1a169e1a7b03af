package app.ui.binding;

/**
 * Exposes only the root RelativeLayout of the item.
 */
public final class ItemImageBinding implements h.d0.a {
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootView;

    public ItemImageBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView imageView2) {
        this.rootView = rootView;
    }

}
