/*
 * A looping GSY player with a center-cropped cover image as its thumb view; it does not override
 * startPlayLogic, so PlaybackController is not told when it starts.
 */
package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The looping player of the video strategy screen, with its cover image.
 */
public class WooVideoStrategyPlayer extends StandardGSYVideoPlayer {
    public final ImageView coverImageView;

    public WooVideoStrategyPlayer(Context context) {
        this(context, null);
    }

    public WooVideoStrategyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImageView = new ImageView(context);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImageView);
        // Looping restarts the video each time it reaches the end.
        setLooping(true);
    }
}
