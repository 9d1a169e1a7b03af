// Stand-in for EasyFloat 1.x SidePattern: free placement, or snapping to the nearer left/right edge after a drag.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, RESULT_HORIZONTAL
}
