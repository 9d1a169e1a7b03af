/*
 * Holds a message row with a RelativeLayout root, an avatar, a thumbnail image view and the
 * message text, all given by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.woochat.chat.views.MsgThumbImageView;

import androidx.annotation.NonNull;

public final class MessageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final MsgThumbImageView thumb;

    @NonNull
    public final TextView text;

    /**
     * getRoot returns the first argument. The fourth argument, a RelativeLayout named root, does
     * not affect it.
     */
    public MessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar, @NonNull MsgThumbImageView thumb, @NonNull RelativeLayout root, @NonNull TextView text) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.thumb = thumb;
        this.text = text;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
