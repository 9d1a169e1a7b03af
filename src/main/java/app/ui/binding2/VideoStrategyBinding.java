/*
 * Holds one fixed set of views for the video strategy call screen, so callers reach them through
 * typed fields instead of repeated lookups. The constructor only stores what it is given: it does
 * no inflation, lookup or check, so whoever builds it decides which view each field points to.
 * Every field is final, so the set stays fixed for the binding's lifetime, and getRoot hands back
 * the top RelativeLayout as the ViewBinding contract requires.
 */
package app.ui.binding2;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

/**
 * Views of activity_video_strategy, found by the activity and handed in.
 */
public final class VideoStrategyBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView ivAccept;
    @NonNull
    public final ImageView ivAudioControl;
    @NonNull
    public final ImageView ivCallUser;
    @NonNull
    public final ImageView ivCameraSwitch;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final ImageView ivReject;
    @NonNull
    public final ImageView ivTimer;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final LinearLayout llTimer;
    @NonNull
    public final LinearLayout llWait;
    @NonNull
    public final WooVideoStrategyPlayer player;
    @NonNull
    public final RelativeLayout rlControl;
    @NonNull
    public final RelativeLayout rlWait;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final TextView tvCallUser;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final TextView tvWait;
    @NonNull
    public final TextView tvWaitTime;

    /**
     * Takes the 21 views in the same order the fields are declared, root first. If a caller swaps
     * two arguments of one type, it still compiles but the views land in the wrong fields; for
     * example, any of the five TextViews tvCallUser through tvWaitTime could be swapped. The
     * NonNull marks are only checked by lint, so a null passed here is stored as is.
     */
    public VideoStrategyBinding(@NonNull RelativeLayout root,
            @NonNull ImageView ivAccept,
            @NonNull ImageView ivAudioControl,
            @NonNull ImageView ivCallUser,
            @NonNull ImageView ivCameraSwitch,
            @NonNull ImageView ivCancel,
            @NonNull ImageView ivFlag,
            @NonNull ImageView ivReject,
            @NonNull ImageView ivTimer,
            @NonNull ImageView ivVip,
            @NonNull LinearLayout llTimer,
            @NonNull LinearLayout llWait,
            @NonNull WooVideoStrategyPlayer player,
            @NonNull RelativeLayout rlControl,
            @NonNull RelativeLayout rlWait,
            @NonNull SurfaceView surfaceView,
            @NonNull TextView tvCallUser,
            @NonNull TextView tvTime,
            @NonNull TextView tvTimer,
            @NonNull TextView tvWait,
            @NonNull TextView tvWaitTime) {
        this.root = root;
        this.ivAccept = ivAccept;
        this.ivAudioControl = ivAudioControl;
        this.ivCallUser = ivCallUser;
        this.ivCameraSwitch = ivCameraSwitch;
        this.ivCancel = ivCancel;
        this.ivFlag = ivFlag;
        this.ivReject = ivReject;
        this.ivTimer = ivTimer;
        this.ivVip = ivVip;
        this.llTimer = llTimer;
        this.llWait = llWait;
        this.player = player;
        this.rlControl = rlControl;
        this.rlWait = rlWait;
        this.surfaceView = surfaceView;
        this.tvCallUser = tvCallUser;
        this.tvTime = tvTime;
        this.tvTimer = tvTimer;
        this.tvWait = tvWait;
        this.tvWaitTime = tvWaitTime;
    }

    /**
     * Returns the RelativeLayout type rather than View, so callers can use layout calls on the
     * root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
