package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import app.strings.DrawableRes;

/**
 * A full-screen feed player that shows a back button over the video.
 */
public class WooWithBackVideoPlayer extends WooVideoPlayer {

    public WooWithBackVideoPlayer(Context context) {
        this(context, null);
    }

    public WooWithBackVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getBackButton().setImageResource(DrawableRes.white_back);
        getBackButton().setVisibility(VISIBLE);
    }
}
