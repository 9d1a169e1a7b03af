/*
 * Holds a row with a RelativeLayout root and a content RelativeLayout, which are the only views
 * exposed as fields.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SimpleRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout content;

    /**
     * The root comes from the first argument, and contentLayout becomes content. The LinearLayouts
     * and TextView passed in are not exposed as fields.
     */
    public SimpleRowBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout voiceLayout,
            @NonNull LinearLayout voiceBgLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextView contentTextView
    ) {
        this.rootView = rootView;
        this.content = contentLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
