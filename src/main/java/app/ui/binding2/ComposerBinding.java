/*
 * Holds the views of a message composer with a RelativeLayout root: a send button, emoji, more and
 * voice icons, a hint text, the text input and a FrameLayout panel. The caller passes them in;
 * nothing is inflated or searched here.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 复杂视图的 viewbinding 类
 */
public final class ComposerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button send;

    @NonNull
    public final RelativeLayout bar;

    @NonNull
    public final ImageView emoji;

    @NonNull
    public final ImageView more;

    @NonNull
    public final ImageView voice;

    @NonNull
    public final FrameLayout panel;

    @NonNull
    public final TextView hint;

    @NonNull
    public final EditText input;

    /**
     * The last argument, root, is stored in bar, while getRoot returns the first argument,
     * rootView. The two can be different views. Several arguments are FrameLayouts, and only the
     * eleventh, panel, reaches the panel field, so order matters.
     */
    public ComposerBinding(@NonNull RelativeLayout rootView, @NonNull Button send, @NonNull FrameLayout right, @NonNull ImageView emoji, @NonNull ImageView more, @NonNull ImageView voice , @NonNull TextView hint, @NonNull EditText input, @NonNull FrameLayout voiceHost, @NonNull FrameLayout otherFrame, @NonNull FrameLayout panel, @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.send = send;
        this.emoji = emoji;
        this.more = more;
        this.voice = voice;
        this.hint = hint;
        this.input = input;
        this.panel = panel;
        this.bar = root;
    }

    /**
     * Returns the first constructor argument, not the bar field.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
