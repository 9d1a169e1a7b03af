/*
 * Holds a media item with a FrameLayout root, avatar, badge and cover images, a LinearLayout
 * footer, and name and time text views. All of them are supplied by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class MediaItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    /**
     * Four ImageViews come first, and the second through fourth fill avatar, badge and cover in
     * that order. Of the two LinearLayouts, the first becomes footer. The two TextViews fill name,
     * then time.
     */
    public MediaItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView extraImage, @NonNull ImageView avatar,
            @NonNull ImageView badge, @NonNull ImageView cover,
            @NonNull LinearLayout footer, @NonNull LinearLayout extraLayout, @NonNull TextView name, @NonNull TextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.cover = cover;
        this.footer = footer;
        this.name = name;
        this.time = time;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
