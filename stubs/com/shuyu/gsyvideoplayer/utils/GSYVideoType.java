// Stand-in for GSYVideoPlayer's GSYVideoType: the app-wide video scaling type (4 = fill the view).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int showType;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
