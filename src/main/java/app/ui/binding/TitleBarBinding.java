/*
 * Holds a LinearLayout root and one label TextView, stored as given. getRoot returns the root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView label;

    public TitleBarBinding(@NonNull LinearLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
     }

}
