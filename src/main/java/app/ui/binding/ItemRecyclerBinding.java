/*
 * Holds typed references for a LinearLayout-rooted layout with an EditText, two LinearLayouts, two
 * nested title bindings and a RecyclerView. The constructor copies each argument into its matching
 * final field and does nothing else.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.EditText edit1;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout1;

    /**
     * layout2 and layout3 are bindings of two different types, TitleLayoutBinding and
     * TitleOnlyBinding, so each offers its own set of views.
     */
    @androidx.annotation.NonNull
    public final app.ui.binding3.TitleLayoutBinding layout2;

    @androidx.annotation.NonNull
    public final app.ui.binding3.TitleOnlyBinding layout3;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layout4;

    /**
     * The binding sets no adapter or layout manager on this list; the owning screen has to set
     * both.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * layout1 and layout4 share the LinearLayout type, so their argument order alone decides which
     * view each field gets.
     */
    public ItemRecyclerBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.EditText edit1,
            @androidx.annotation.NonNull android.widget.LinearLayout layout1,
            @androidx.annotation.NonNull app.ui.binding3.TitleLayoutBinding layout2,
            @androidx.annotation.NonNull app.ui.binding3.TitleOnlyBinding layout3,
            @androidx.annotation.NonNull android.widget.LinearLayout layout4,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.edit1 = edit1;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
