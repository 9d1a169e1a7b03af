package app.ui.binding2;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * 最简单的 ViewBinding 类
 */
public final class MinimalBinding implements h.d0.a {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Only the first argument is kept, as rootView.
     */
    public MinimalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
        this.rootView = rootView;
    }
}
