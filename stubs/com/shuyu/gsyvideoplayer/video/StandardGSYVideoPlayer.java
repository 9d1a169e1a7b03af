// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a VideoView with a cover slot and a back button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected final VideoView videoView;
    protected final FrameLayout thumbImageViewLayout;
    protected final ImageView backButton;
    protected String url;
    protected boolean cacheWithPlay;
    protected String title;
    protected boolean looping;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Playback goes through Android's VideoView, while GSYVideoPlayer drives its own pluggable
        // player kernel.
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageViewLayout = new FrameLayout(context);
        addView(thumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        videoView.setOnCompletionListener(mp -> {
            if (looping) {
                videoView.start();
            } else {
                thumbImageViewLayout.setVisibility(VISIBLE);
            }
        });
    }

    /** Keeps the source for startPlayLogic; an empty url is refused. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        this.url = url;
        // cacheWithPlay and title are only stored and never read, so nothing is cached or shown;
        // GSYVideoPlayer plays through its cache proxy when cacheWithPlay is true and shows the
        // title in its title bar.
        this.cacheWithPlay = cacheWithPlay;
        this.title = title;
        thumbImageViewLayout.setVisibility(VISIBLE);
        return true;
    }

    public void setThumbImageView(View view) {
        thumbImageViewLayout.removeAllViews();
        thumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        thumbImageViewLayout.setVisibility(GONE);
    }

    public boolean isInPlayingState() {
        return videoView.isPlaying();
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume() {
        if (url != null) {
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
        thumbImageViewLayout.setVisibility(VISIBLE);
    }

    public ImageView getBackButton() {
        return backButton;
    }
}
