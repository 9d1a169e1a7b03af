/*
 * Inflates the float_audio_fullscreen layout and wraps its FrameLayout root with a nested
 * FloatInnerBinding for the LinearLayout panel found inside it. The inner binding is built from
 * the outer panel and its ll_in child, so callers reach the panel through innerPanel.getRoot().
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.R;

/**
 *  float_audio_fullscreen 布局的 Binding
 */
public final class FloatAudioFullscreenBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FloatInnerBinding innerPanel;

    public FloatAudioFullscreenBinding(@NonNull FrameLayout rootView,
                                       @NonNull FloatInnerBinding innerPanel,
                                       @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.innerPanel = innerPanel;
    }

    /**
     * Returns a binding whose root is the inflated FrameLayout. When attachToParent is true, that
     * root has already been added to parent.
     */
    @NonNull
    public static FloatAudioFullscreenBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // This inflates with the parent but without attaching, so layout params come from parent.
        // The view is then added manually below only when the flag asks for it.
        View root = inflater.inflate(R.layout.float_audio_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // ll_out_float_view is searched from the root, and ll_in is searched only inside it, so
        // ll_in must be a descendant of that panel. Either missing view throws a
        // NullPointerException naming its resource.
        View lloutFloatView = root.findViewById(R.id.ll_out_float_view);
        if (lloutFloatView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(R.id.ll_out_float_view));
        }

        LinearLayout llIn = lloutFloatView.findViewById(R.id.ll_in);
        if (llIn == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    lloutFloatView.getResources().getResourceName(R.id.ll_in));
        }

        // The outer panel is passed as both the first and the last argument, and the last becomes
        // the inner binding's root.
        FloatInnerBinding inner = new FloatInnerBinding((LinearLayout) lloutFloatView, llIn, (LinearLayout) lloutFloatView);

        // The inflated root must be a FrameLayout, and the panel above must be a LinearLayout;
        // otherwise these casts throw ClassCastException.
        return new FloatAudioFullscreenBinding((FrameLayout) root, inner, (FrameLayout) root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
