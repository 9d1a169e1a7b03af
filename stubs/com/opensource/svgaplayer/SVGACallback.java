// Stand-in for SVGAPlayer's SVGACallback: playback progress of an SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
