/*
 * Holds a LinearLayout root and a WebView, both stored once by the constructor; callers configure
 * the WebView and load content into it through this field.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public final class ItemWebBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;

    public ItemWebBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.webkit.WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
