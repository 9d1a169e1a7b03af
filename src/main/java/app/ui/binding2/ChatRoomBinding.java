/*
 * Aggregates the views of a chat room screen: a LinearLayout root, frame containers for gifts,
 * effects and top content, several images, a RecyclerView, a SmartRefreshLayout, a Chronometer and
 * text views. Two nested bindings are included: InputAreaBinding and HeaderBinding. Nothing is
 * looked up here; the constructor copies references the caller has already resolved. Through
 * inputArea, a caller can reach further into the ComposerBinding and BannerBinding it holds.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatRoomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * This is a nested binding, not a view. Call inputArea.getRoot() for its RelativeLayout, or go
     * through its own fields to reach the composer and banner panel.
     */
    @NonNull
    public final InputAreaBinding inputArea;

    @NonNull
    public final FrameLayout giftContainer;

    @NonNull
    public final FrameLayout effectContainer;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout messageList;

    @NonNull
    public final RecyclerView recycler;

    /**
     * This is a nested binding for the header row; header.getRoot() gives its RelativeLayout.
     */
    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final RelativeLayout overlay;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final Chronometer timer;

    @NonNull
    public final TextView status;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView hint;

    /**
     * Many parameters share a type: five FrameLayouts, five ImageViews, four LinearLayouts and
     * three TextViews. Swapping two of the same type still compiles but binds the wrong widget, so
     * argument order must match the parameter list exactly.
     */
    public ChatRoomBinding(
            @NonNull LinearLayout root,
            @NonNull InputAreaBinding inputArea,
            @NonNull FrameLayout giftContainer,
            @NonNull FrameLayout effectContainer,
            @NonNull FrameLayout topContainer,
            @NonNull ImageView avatar,
            @NonNull ImageView background,
            @NonNull ImageView micIcon,
            @NonNull ImageView otherImage,
            @NonNull ImageView closeIcon,
            @NonNull RelativeLayout otherRelativeLayout,
            @NonNull LinearLayout otherLinearLayout,
            @NonNull LinearLayout messageList,
            @NonNull RecyclerView recycler,
            @NonNull FrameLayout otherFrameLayout,
            @NonNull HeaderBinding header,
            @NonNull RelativeLayout overlay,
            @NonNull SmartRefreshLayout refresh,
            @NonNull Chronometer timer,
            @NonNull TextView status,
            @NonNull LinearLayout bottomBar,
            @NonNull TextView count,
            @NonNull TextView hint
    ) {
        this.root = root;
        this.inputArea = inputArea;
        this.giftContainer = giftContainer;
        this.effectContainer = effectContainer;
        this.topContainer = topContainer;
        this.avatar = avatar;
        this.background = background;
        this.micIcon = micIcon;
        this.closeIcon = closeIcon;
        this.messageList = messageList;
        this.recycler = recycler;
        this.header = header;
        this.overlay = overlay;
        this.refresh = refresh;
        this.timer = timer;
        this.status = status;
        this.bottomBar = bottomBar;
        this.count = count;
        this.hint = hint;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
