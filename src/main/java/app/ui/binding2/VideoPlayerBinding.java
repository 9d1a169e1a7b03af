/*
 * Holds a video player layout with a FrameLayout root, a loading ProgressBar and the player view,
 * all passed in by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lannelio.wooui.views.videoplayer.WooNormalVideoPlayer;

import androidx.annotation.NonNull;

/**
 * 视频播放 Binding
 */
public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final WooNormalVideoPlayer player;

    /**
     * The second argument, btnMore, comes before loading but is not exposed. Loading and player
     * are stored in the fields of the same names.
     */
    public VideoPlayerBinding( @NonNull FrameLayout rootView,
             @NonNull ImageView btnMore,
            @NonNull ProgressBar loading,
             @NonNull WooNormalVideoPlayer player) {
        this.rootView = rootView;
        this.loading = loading;

        this.player = player;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
