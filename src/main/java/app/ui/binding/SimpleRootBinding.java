/*
 * Wraps a single LinearLayout that serves as both root and content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout content;

    public SimpleRootBinding(@NonNull LinearLayout root, @NonNull LinearLayout container) {
        this.root = root;
        this.content = container;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
     }


    /**
     * Performs no child lookup. It casts rootView to LinearLayout, which throws ClassCastException
     * for any other type, and passes it twice, so root and content are the same view.
     */
    @NonNull
    public static SimpleRootBinding bind(@NonNull View rootView) {
        LinearLayout container = (LinearLayout) rootView;

        return new SimpleRootBinding(container, container);
    }
}
