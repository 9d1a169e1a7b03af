/*
 * Groups the input area of the chat screen: a RelativeLayout root, the emoji picker view, a
 * LinearLayout container and two nested bindings, BannerBinding for the banner panel and
 * ComposerBinding for the input bar. It is itself nested inside ChatRoomBinding as inputArea.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

import androidx.annotation.NonNull;

/**
 * 带自动生成的 include ViewBinding 类
 */
public final class InputAreaBinding implements ViewBinding {

    public final RelativeLayout rootView;
    @NonNull
    public final EmojiUnicodePickerView picker;

    @NonNull
    public final BannerBinding bannerPanel;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ComposerBinding inputBar;

    /**
     * emojiPicker is stored as picker and bottomContainer as container. The nested bindings are
     * kept as given, so their fields stay reachable from here.
     */
    public InputAreaBinding(@NonNull RelativeLayout rootView, @NonNull EmojiUnicodePickerView emojiPicker, @NonNull BannerBinding bannerPanel, @NonNull LinearLayout bottomContainer, @NonNull ComposerBinding inputBar) {
        this.rootView = rootView;
        this.picker = emojiPicker;
        this.bannerPanel = bannerPanel;
        this.container = bottomContainer;
        this.inputBar = inputBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
