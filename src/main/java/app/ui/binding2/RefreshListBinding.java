/*
 * Holds a list screen with a FrameLayout root, an empty-state text, a RecyclerView and a
 * SmartRefreshLayout. All are supplied by the caller.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SmartRefreshLayout refresh;

    /**
     * Each argument maps to the field of the same name, in declaration order. No lookup or
     * inflation happens here.
     */
    public RefreshListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText, @NonNull RecyclerView list, @NonNull SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
