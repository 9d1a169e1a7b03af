// Stand-in for EasyFloat 1.x ShowPattern: only over the activity it was shown on, or following every resumed activity.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ONLY_CURRENT, ALL_TIME
}
