/*
 * Clips the video view to a rounded rectangle by giving it an outline provider.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;

/**
 * The small local preview of a call, drawn with rounded corners.
 */
public class RoundNERtcVideoView extends NERtcVideoView {
    public float radius;

    public RoundNERtcVideoView(Context context) {
        this(context, null);
    }

    public RoundNERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 8 dp in pixels; at a density of 3.0 that is 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the size and radius each time the outline is asked for, so it follows
                // resizes; a new radius shows only once the outline is recomputed.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this, the outline would shape only shadows and not the drawn video.
        setClipToOutline(true);
    }
}
