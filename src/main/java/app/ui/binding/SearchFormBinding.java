package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding3.TitleBarBinding;

/**
 * Exposes two EditTexts, an icon, a message and a nested TitleBarBinding. Every argument is stored
 * exactly as given, and nothing is looked up or checked here.
 */
public final class SearchFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final EditText input;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final TitleBarBinding helper;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;

    public SearchFormBinding(@NonNull LinearLayout root,
            @NonNull EditText input, @NonNull EditText secondInput,
            @NonNull TitleBarBinding helper, @NonNull ImageView icon, @NonNull TextView message) {
        this.root = root;
        this.input = input;
        this.secondInput = secondInput;
        this.helper = helper;
        this.icon = icon;
        this.message = message;
     }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
     }

}
