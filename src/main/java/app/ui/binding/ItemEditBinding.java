/*
 * Holds a LinearLayout root and three EditText fields, each assigned once in the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemEditBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.EditText nickname;

    @androidx.annotation.NonNull
    public final android.widget.EditText age;

    @androidx.annotation.NonNull
    public final android.widget.EditText phone;

    /**
     * Arguments run nickname, age, phone. All three share the EditText type, so swapping two of
     * them still compiles but binds the wrong field.
     */
    public ItemEditBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.EditText nickname,
            @androidx.annotation.NonNull android.widget.EditText age,
            @androidx.annotation.NonNull android.widget.EditText phone) {
        this.rootView = rootView;
        this.nickname = nickname;
        this.age = age;
        this.phone = phone;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
