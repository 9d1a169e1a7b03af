// Stand-in for EasyFloat 1.x DefaultAnimator: an activity float fades in.
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;

public class DefaultAnimator implements OnFloatAnimator {
    @Override
    public Animator enterAnim(View view, ViewGroup parentView, SidePattern sidePattern) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300);
    }
}
