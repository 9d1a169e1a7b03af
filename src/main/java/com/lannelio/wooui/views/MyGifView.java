/*
 * Plays a GIF through android.graphics.Movie, picking the frame from elapsed uptime rather than
 * counting frames. onDraw advances the clock, draws the frame scaled and centred, and posts the
 * next redraw while the view is visible, so the animation runs as a self-sustaining redraw loop.
 * Playback either loops forever or stops after a set number of cycles, reporting progress to a
 * PlayListener. Redraw requests go through the lifecycle owner, so they happen only once it is
 * resumed and never after it is destroyed.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import androidx.lifecycle.Lifecycle;

import app.lib.ui.R;
import ui.listeners.GifLoadTask;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class MyGifView extends View {

    public int gifResId = 0;
    public Movie movie = null;
    /**
     * Uptime at which playback started; 0 means not started yet, and advanceFrame then takes the
     * current time.
     */
    public long startTime = 0;
    /**
     * Milliseconds into the current cycle. lastPosition holds the previous value, so a drop
     * between the two marks a finished cycle.
     */
    public int currentTime = 0;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    /**
     * Factor set by onMeasure that shrinks the movie to fit; it is never above 1.
     */
    public float scale = 0.0f;

    public int movieWidth = 0;
    public int movieHeight = 0;

    public volatile boolean paused = false;
    public volatile boolean loop = true;
    public int loopCount = 1;
    public int lastPosition;
    public boolean visible = true;
    public int playCount = 0;
    public interface PlayListener {
        void onPlayFinish();
        void onPlayFinishCount(int count);
        void onPlayPercent(float percent);
    }
    public PlayListener playListener;

    public LifecycleOwner lifecycleOwner;

    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyGifView);
        gifResId = typedArray.getResourceId(R.styleable.MyGifView_gif, -1);
        paused = typedArray.getBoolean(R.styleable.MyGifView_paused, false);
        typedArray.recycle();

        // -1 marks a missing gif attribute; otherwise GifLoadTask loads the resource on a separate
        // thread.
        if (gifResId != -1){
            new Thread(new GifLoadTask(this)).start();
        }

        // The context becomes the lifecycle owner only when it is a LifecycleOwner. setLifecycleOwner
        // can replace it.
        if (context instanceof LifecycleOwner){
            lifecycleOwner = (LifecycleOwner)context;
        }


    }

    /**
     * The canvas is scaled, so the pixel offsets are divided by scale to place the frame in
     * unscaled movie coordinates. save and restore keep the scale from leaking into later drawing.
     */
    public final void drawFrame(Canvas canvas) {
        movie.setTime(currentTime);
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    /**
     * Posts the next frame only while visible, so a hidden view stops the loop and the visibility
     * callbacks start it again.
     */
    public final void scheduleRedraw() {
        if (visible){
            postInvalidateOnAnimation();
        }
    }

    /**
     * Unpauses playback from the current frame.
     */
    public void play(){
        paused = false;
        invalidate();
    }

    /**
     * Restarts timing from now. A running animation already redraws itself, so it only invalidates
     * when it had been paused.
     */
    public void restart(){
        startTime = SystemClock.uptimeMillis();
        if (paused){
            paused = false;
            invalidate();
        }
    }

    /**
     * Returns true when this frame wrapped into a new cycle. Example: with duration 1000 and
     * startTime 5000, at uptime 7300 the position is 300 and playCount is 2; if lastPosition was
     * 950, the drop reports onPlayFinishCount(2) and returns true.
     */
    public final boolean advanceFrame(){
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }

        int duration = movie.duration();
        // A zero duration is treated as one second so the modulo and division below can't divide
        // by zero.
        if (duration == 0) {
            duration = 1000;
        }

        int tt = (int) ((now - startTime) % duration);
        playCount = (int) ((now - startTime) / duration);
        if (playListener!=null){
            // The percent uses currentTime before it is updated, so it reflects the previous
            // frame.
            float cur = currentTime*1.0f/duration;
            playListener.onPlayPercent(cur);
        }
        currentTime = tt;

        if (tt<lastPosition){
            if (playListener!=null){
                playListener.onPlayFinishCount(playCount);
            }
            return true;
        }
        return false;
    }

    public int getDuration(){
        if (movie!=null){
            return movie.duration();
        }
        return 0;
    }

    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public void invalidate() {
        if (lifecycleOwner == null){
            super.invalidate();
        }else {
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED){
                return;
            }
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
               @Override
               public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                   if (event== Lifecycle.Event.ON_RESUME){
                       MyGifView.super.invalidate();
                       lifecycleOwner.getLifecycle().removeObserver(this);
                   }else if (event==Lifecycle.Event.ON_DESTROY){
                       lifecycleOwner.getLifecycle().removeObserver(this);
                   }
               }
           });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null) {
            // Paused shows the frame at currentTime without scheduling another draw, which stops
            // the loop.
            if (paused){
                drawFrame(canvas);
            }else {
                if (loop){
                    advanceFrame();
                    drawFrame(canvas);
                    scheduleRedraw();
                    lastPosition = currentTime;
                }else {
                    boolean over = advanceFrame();
                    if (loopCount - playCount <= 1 && over){ //最后一次已经完成
                        // Example: setLoopCount(2) stores 3. The first wrap has playCount 1 and
                        // playback continues; the second has playCount 2, and 3 - 2 = 1 ends it,
                        // showing the last frame before the wrap and pausing. With the default
                        // loopCount of 1 the first wrap ends it.
                        currentTime = lastPosition;
                        drawFrame(canvas);
                        if (playListener!=null){
                            playListener.onPlayFinish();
                        }
                        paused = true;
                    }else {
                        drawFrame(canvas);
                        scheduleRedraw();
                    }

                    lastPosition = currentTime;

                }
            }

        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the scaled movie in the laid-out area, in view pixels.
        offsetX = (getWidth() - movieWidth) / 2.0f;
        offsetY = (getHeight() - movieHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (movie != null) {
            float scaleW, scaleH;
            int movieW, movieH;
            movieW = movie.width();
            movieH = movie.height();

            // Each axis gets a shrink factor only when its spec bounds it and the movie is larger,
            // and the larger factor wins so both sides fit. Example: a 400x200 movie limited to
            // 200 by 500 gives factors 2 and 1, so scale is 0.5 and the measured size is 200x100.
            if (android.view.View.MeasureSpec.getMode(widthMeasureSpec) != android.view.View.MeasureSpec.UNSPECIFIED) {
                int maxW = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
                if (movieW > maxW) {
                    scaleW = (float) movieW / (float) maxW;
                } else {
                    scaleW = 1.0f;
                }
            } else {
                scaleW = 1.0f;
            }
            if (android.view.View.MeasureSpec.getMode(heightMeasureSpec) != android.view.View.MeasureSpec.UNSPECIFIED) {
                int maxH = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
                if (movieH > maxH) {
                    scaleH = (float) movieH / (float) maxH;
                } else {
                    scaleH = 1.0f;
                }
            } else {
                scaleH = 1.0f;
            }
            scale = 1.0f / Math.max(scaleW, scaleH);
            movieWidth = (int) (movieW * scale);
            movieHeight = (int) (movieH * scale);
            setMeasuredDimension(movieWidth, movieHeight);

        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }


    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        scheduleRedraw();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        scheduleRedraw();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        scheduleRedraw();
    }

    @Override
    public void postInvalidateOnAnimation() {
        if (lifecycleOwner == null){
            super.postInvalidateOnAnimation();
        }else {
            // Same deferral as invalidate: the next frame is posted only once the owner is
            // resumed, and dropped once it is destroyed.
            if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED){
                return;
            }
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event==Lifecycle.Event.ON_RESUME){
                        MyGifView.super.postInvalidateOnAnimation();
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }else if (event==Lifecycle.Event.ON_DESTROY){
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

    }

    /**
     * Decodes on the calling thread and closes the stream even when decoding fails, then requests
     * layout so onMeasure sizes the view for the new movie.
     */
    public void setGifResource(int gifResId){
        this.gifResId = gifResId;
        InputStream is = getResources().openRawResource(this.gifResId);
        try {
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        requestLayout();
    }

    public void setLifecycleOwner(LifecycleOwner owner){
        lifecycleOwner = owner;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setLoopCount(int n) {
        // Stores one more than the number of plays, so n=2 plays twice. It also turns off endless
        // looping and resets the count.
        this.loopCount = n+1;
        this.playCount = 0;
        this.startTime = 0;
        this.lastPosition = 0;
        this.loop = false;
    }

    public void setOnPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }
}
