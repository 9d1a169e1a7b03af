/*
 * Inflates the text message item layout and binds its content text, translation row, divider text
 * and translated text. The inflated LinearLayout root serves as both rootView and bubble.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.R;

public final class TextMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final LinearLayout translate;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView translateText;

    public TextMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull LinearLayout bubble, @NonNull LinearLayout translate, @NonNull TextView line, @NonNull TextView translateText) {
        this.rootView = rootView;
        this.content = content;
        this.bubble = bubble;
        this.translate = translate;
        this.line = line;
        this.translateText = translateText;
    }

    /**
     * The layout is inflated with a null parent and returned unattached, so the caller adds
     * getRoot() to its container. A missing child view stops binding with a NullPointerException
     * naming its resource.
     */
    @NonNull
    public static TextMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, there is nothing to generate layout params from. The caller's container
        // supplies them when the view is added.
        View root = inflater.inflate(R.layout.woo_im_msg_item_text, null, false);

        // Each lookup assigns its resource id here first, so the exception message names exactly
        // the view that was not found, such as tv_line when only that id is absent.
        int id;

        TextView content = root.findViewById(id = R.id.im_msg_item_text);
        if (content == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));

        // The bubble is the root itself, not a child. The root must be a LinearLayout, or this
        // cast throws ClassCastException.
        LinearLayout bubble = (LinearLayout) root;

        LinearLayout translate = root.findViewById(id = R.id.ll_translate);
        if (translate == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));

        TextView line = root.findViewById(id = R.id.tv_line);
        if (line == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));

        TextView translateText = root.findViewById(id = R.id.tv_translate);
        if (translateText == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));

        // The root is passed as rootView, and the same object already sits in bubble.
        return new TextMessageBinding((LinearLayout) root, content, bubble, translate, line, translateText);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
