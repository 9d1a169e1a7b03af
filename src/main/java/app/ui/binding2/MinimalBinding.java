/*
 * Wraps only a LinearLayout root; getRoot returns the first constructor argument.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * 最简单的 ViewBinding 类
 */
public final class MinimalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public MinimalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
