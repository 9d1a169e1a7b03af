/*
 * Holds a voice message panel with a LinearLayout root, a FrameLayout container, a duration text,
 * microphone and play icons, and a progress view. All are supplied by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.wooui.views.VoiceProgress;

import androidx.annotation.NonNull;

public final class VoicePanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final VoiceProgress progress;

    /**
     * Arguments map one-to-one onto fields in the order listed. micIcon and playIcon share a type,
     * so swapping them compiles but binds the wrong image.
     */
    public VoicePanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout container,
            @NonNull TextView duration,
            @NonNull ImageView micIcon,
            @NonNull ImageView playIcon,
            @NonNull VoiceProgress progress
    ) {
        this.rootView = rootView;
        this.container = container;
        this.duration = duration;
        this.micIcon = micIcon;
        this.playIcon = playIcon;
        this.progress = progress;
    }

    /**
     * Returns the LinearLayout given first; the container and other views are reached through
     * their fields.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
