// Stand-in for EasyFloat 1.x AppFloatDefaultAnimator: an app float slides in from the nearer side edge.
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;

public class AppFloatDefaultAnimator implements OnAppFloatAnimator {
    @Override
    public Animator enterAnim(View view, ViewGroup parentView, SidePattern sidePattern) {
        float end = view.getTranslationX();
        boolean leftHalf = view.getLeft() + end + view.getWidth() / 2f < parentView.getWidth() / 2f;
        float start = leftHalf ? -(view.getLeft() + view.getWidth()) : parentView.getWidth() - view.getLeft();
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, start, end).setDuration(300);
    }
}
