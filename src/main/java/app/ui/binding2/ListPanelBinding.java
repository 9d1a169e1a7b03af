/*
 * Holds a list panel with a FrameLayout root, a RecyclerView and the text shown in place of an
 * empty list.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    /**
     * The root comes from the first argument, the FrameLayout. The LinearLayout named root does
     * not set getRoot.
     */
    public ListPanelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout root, @NonNull RecyclerView list, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
