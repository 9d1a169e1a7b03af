// Stand-in for EasyFloat 1.x OnFloatAnimator: the enter animation of an activity float.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.lzf.easyfloat.enums.SidePattern;

public interface OnFloatAnimator {
    Animator enterAnim(View view, ViewGroup parentView, SidePattern sidePattern);
}
