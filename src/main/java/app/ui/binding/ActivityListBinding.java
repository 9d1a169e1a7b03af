/*
 * Inflates the activity_list layout and holds typed references to its LinearLayout root, the
 * nested bar binding, the refresh layout and the RecyclerView. inflate looks the children up in
 * the order bar, refreshLayout, rvList and stops at the first one it cannot find, throwing
 * NullPointerException with that view's resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import com.bridatra.chat.R;

public final class ActivityListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final app.ui.binding.HomeGridBinding bar;

    @androidx.annotation.NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    public ActivityListBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull app.ui.binding.HomeGridBinding bar,
            @androidx.annotation.NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvList) {
        this.rootView = rootView;
        this.bar = bar;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    @androidx.annotation.NonNull
    public static ActivityListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and, when attachToParent is true, adds the root
        // to parent by hand, so parent must be non-null in that case.
        android.view.View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // The labelled block lets each failed lookup break out while id still holds the id that
        // failed, so the message below names that view. Example: if bar and refreshLayout are
        // found but rvList is not, id stays R.id.rvList.
        missingId:
        {
            id = R.id.bar;
            android.view.View bar = root.findViewById(id);
            if (bar != null) {
                // The bar view is wrapped in its own binding before the remaining lookups run.
                app.ui.binding.HomeGridBinding binding1 = app.ui.binding.HomeGridBinding.bind(bar);
                id = R.id.refreshLayout;
                com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = root.findViewById(id);
                if (refreshLayout != null) {
                    id = R.id.rvList;
                    androidx.recyclerview.widget.RecyclerView rvList = root.findViewById(id);
                    if (rvList != null) {
                        // The cast requires the layout's top element to be a LinearLayout.
                        return new ActivityListBinding((android.widget.LinearLayout) root, binding1, refreshLayout,
                                rvList);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only after a failed lookup; the failing id's resource name is added to the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
