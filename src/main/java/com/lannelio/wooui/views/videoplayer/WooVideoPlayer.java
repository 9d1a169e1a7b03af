package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import ui.listeners.PlaybackController;

/**
 * The feed's video player: a looping player with a cover image. Each player has a key made of its
 * screen's context and itself, under which PlaybackController pauses, resumes and stops it.
 */
public class WooVideoPlayer extends StandardGSYVideoPlayer {
    public final ImageView coverImage;
    private final String key;

    public WooVideoPlayer(Context context) {
        this(context, null);
    }

    public WooVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
        setLooping(true);
        key = context.toString() + "#" + Integer.toHexString(System.identityHashCode(this));
    }

    public String getCurrentKey() {
        return key;
    }

    /** Starts this player and stops every other one, so only one video plays at a time. */
    @Override
    public void startPlayLogic() {
        PlaybackController.instance.play(key, this);
        super.startPlayLogic();
    }
}
