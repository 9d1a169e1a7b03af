/*
 * Result of saying hi: the VideoBean involved, the HelloRe reply and a position, all from the
 * constructor; this position is stored apart from helloRe.position and nothing here keeps the two
 * equal.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.HelloRe;

public class SayHiBack {
    public VideoBean videoBean;
    public HelloRe helloRe;
    public int position;

    public SayHiBack(VideoBean videoBean, HelloRe helloRe, int position) {
        this.videoBean = videoBean;
        this.helloRe = helloRe;
        this.position = position;
    }
}
