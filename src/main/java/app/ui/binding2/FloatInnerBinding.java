package app.ui.binding2;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class FloatInnerBinding implements h.d0.a {
    @NonNull
    public final LinearLayout rootView;

    /**
     * rootView takes the third LinearLayout argument, not the first.
     */
    public FloatInnerBinding(@NonNull LinearLayout outer, @NonNull LinearLayout inner, @NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

}
