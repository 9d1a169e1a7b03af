/*
 * Holds a header row: a RelativeLayout root, an icon, a title, an AppCompatTextView subtitle and
 * an action text view. All are supplied by the caller. ChatRoomBinding carries one of these as its
 * header field.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final TextView action;

    /**
     * Arguments map one-to-one onto the fields in the order given. title and action share the
     * TextView type, so swapping them compiles unnoticed.
     */
    public HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull AppCompatTextView subtitle, @NonNull TextView action) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
