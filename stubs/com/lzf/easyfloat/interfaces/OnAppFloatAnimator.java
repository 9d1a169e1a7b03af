// Stand-in for EasyFloat 1.x OnAppFloatAnimator: the enter animation of an app-wide float.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.lzf.easyfloat.enums.SidePattern;

public interface OnAppFloatAnimator {
    Animator enterAnim(View view, ViewGroup parentView, SidePattern sidePattern);
}
