/*
 * Holds a LinearLayout root, a nested ItemAvatarBinding panel and a RecyclerView list, each stored
 * by the constructor as given. getRoot returns the root layout.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ItemAvatarBinding panel;
    @NonNull
    public final RecyclerView list;

    public RecyclerPanelBinding(@NonNull LinearLayout root,
            @NonNull ItemAvatarBinding panel, @NonNull RecyclerView list) {
        this.root = root;
        this.panel = panel;
        this.list = list;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
     }

}
