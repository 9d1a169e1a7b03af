/*
 * Minimal holder for a LinearLayout panel. getRoot returns the third constructor argument, which
 * FloatAudioFullscreenBinding.inflate sets to the outer float panel.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class FloatInnerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public FloatInnerBinding(@NonNull LinearLayout outer, @NonNull LinearLayout inner, @NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
