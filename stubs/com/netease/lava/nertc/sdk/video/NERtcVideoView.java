// Stand-in for the NERTC SDK (com.netease.lava.nertc.sdk), in-process: a surface that shows one user's video; here it paints the stream's label on a dark fill.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class NERtcVideoView extends SurfaceView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String stream;

    public NERtcVideoView(Context context) {
        this(context, null);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setTextSize(32);
    }

    /**
     * Set by the engine while this view renders a video stream; null shows nothing.
     */
    public void setStream(String label) {
        stream = label;
        post(this::invalidate);
    }

    public String getStream() {
        return stream;
    }

    /**
     * The label is drawn the same at any scaling.
     */
    public void setScalingType(int scalingType) {
    }

    public void clearImage() {
        setStream(null);
    }

    public void release() {
        setStream(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stream == null) return;
        canvas.drawColor(Color.rgb(40, 60, 90));
        canvas.drawText(stream, 16, getHeight() / 2f, paint);
    }
}
