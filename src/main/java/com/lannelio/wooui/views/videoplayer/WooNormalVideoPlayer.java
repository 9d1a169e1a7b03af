package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A feed player that plays its video once instead of looping.
 */
public class WooNormalVideoPlayer extends WooVideoPlayer {

    public WooNormalVideoPlayer(Context context) {
        this(context, null);
    }

    public WooNormalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLooping(false);
    }
}
