/*
 * Gives the call screen's views to callers as one object whose root is the RelativeLayout passed
 * first. The constructor takes 47 views by position and stores 41, most of them under a new name.
 * For example, smallView becomes remoteVideoLayer, topUserInfoLayout becomes waitingLayout and
 * radarHeartView becomes matchBadge. Argument order must match the parameter list exactly. Many
 * neighbouring parameters share a type, so a swap compiles yet binds the wrong view. When a view's
 * role changes, check both the parameter name and the field it is assigned to.
 */
package app.ui.binding2;

import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.woochat.g2.ui.ui.RoundNERtcVideoView;
import com.lannelio.wooui.views.CircleProgressView;
import com.lannelio.wooui.views.MyGifView;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Views of video_call_layout. The constructor takes them in id order; the fields name them by
 * their role on the call screen. rightProgress, cancelView, callPriceLayout, radarHeartLayout,
 * matchSuccessText and missedText are not kept.
 */
public final class CallActivityBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Chronometer recordTimer;
    /**
     * Holds the leftProgress argument; this is the only progress field for the two progress views
     * passed in.
     */
    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final FrameLayout giftPanelContainer;
    @NonNull
    public final MyGifView heartAirGif;
    /**
     * missGif is the view passed as heartBrokenGif.
     */
    @NonNull
    public final MyGifView missGif;
    @NonNull
    public final ImageView acceptButton;
    /**
     * muteButton is the audioControlView argument.
     */
    @NonNull
    public final ImageView muteButton;
    @NonNull
    public final ImageView avatarImage;
    /**
     * blurredAvatarImage is callUserView2, and avatarImage above is callUserView. Their argument
     * order decides which field gets which image.
     */
    @NonNull
    public final ImageView blurredAvatarImage;
    @NonNull
    public final ImageView switchCameraButton;
    @NonNull
    public final ImageView cancelMatchButton;
    @NonNull
    public final ImageView countryFlag;
    @NonNull
    public final ImageView followButton;
    @NonNull
    public final ImageView hangupButton;
    @NonNull
    public final ImageView matchAvatarLeft;
    @NonNull
    public final ImageView radarBg1;
    @NonNull
    public final ImageView radarBg2;
    @NonNull
    public final ImageView radarBg3;
    /**
     * matchBadge holds the radarHeartView image. The radarHeartLayout argument is a different view
     * and is not stored.
     */
    @NonNull
    public final ImageView matchBadge;
    @NonNull
    public final ImageView rejectButton;
    @NonNull
    public final ImageView matchAvatarRight;
    @NonNull
    public final ImageView giftButton;
    /**
     * remoteVideoLayer is the smallView ImageView. It is a separate field from remoteVideoView,
     * which holds the NERtcVideoView argument.
     */
    @NonNull
    public final ImageView remoteVideoLayer;
    @NonNull
    public final BannerBinding giftBanner;
    /**
     * missedPanel is youMissedLayout. callPriceLayout, passed just before it, is not stored.
     */
    @NonNull
    public final LinearLayout missedPanel;
    @NonNull
    public final LinearLayout cancelLayout;
    /**
     * hangupLayout comes from dialogOperationLayout and receiveLayout from invitedOperationLayout.
     */
    @NonNull
    public final LinearLayout hangupLayout;
    @NonNull
    public final LinearLayout receiveLayout;
    @NonNull
    public final RoundNERtcVideoView localVideoView;
    @NonNull
    public final NERtcVideoView remoteVideoView;
    @NonNull
    public final FrameLayout followClickArea;
    @NonNull
    public final RelativeLayout matchCallLayout;
    /**
     * radarRing is the radarLayout argument. matchCallLayout keeps its parameter name.
     */
    @NonNull
    public final RelativeLayout radarRing;
    /**
     * waitingLayout is the topUserInfoLayout argument.
     */
    @NonNull
    public final LinearLayout waitingLayout;
    @NonNull
    public final SVGAImageView giftAnimView;
    /**
     * inviteText, priceText and nicknameText come from callCommentText, callPriceText and
     * callUserText, in that order.
     */
    @NonNull
    public final TextView inviteText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView levelText;
    /**
     * countdownText is the matchTimeText argument.
     */
    @NonNull
    public final TextView countdownText;

    public CallActivityBinding(@NonNull RelativeLayout root,
            @NonNull Chronometer recordTimer,
            @NonNull CircleProgressView leftProgress,
            @NonNull CircleProgressView rightProgress,
            @NonNull FrameLayout giftLayout,
            @NonNull MyGifView heartAirGif,
            @NonNull MyGifView heartBrokenGif,
            @NonNull ImageView acceptView,
            @NonNull ImageView audioControlView,
            @NonNull ImageView callUserView,
            @NonNull ImageView callUserView2,
            @NonNull ImageView cameraSwitchView,
            @NonNull ImageView cancelView,
            @NonNull ImageView cancelMatchView,
            @NonNull ImageView flagView,
            @NonNull ImageView followView,
            @NonNull ImageView hangupView,
            @NonNull ImageView leftHeadView,
            @NonNull ImageView radarBgView1,
            @NonNull ImageView radarBgView2,
            @NonNull ImageView radarBgView3,
            @NonNull ImageView radarHeartView,
            @NonNull ImageView rejectView,
            @NonNull ImageView rightHeadView,
            @NonNull ImageView sendGiftView,
            @NonNull ImageView smallView,
            @NonNull BannerBinding giftBanner,
            @NonNull LinearLayout callPriceLayout,
            @NonNull LinearLayout youMissedLayout,
            @NonNull LinearLayout cancelLayout,
            @NonNull LinearLayout dialogOperationLayout,
            @NonNull LinearLayout invitedOperationLayout,
            @NonNull RoundNERtcVideoView localVideoView,
            @NonNull NERtcVideoView remoteVideoView,
            @NonNull FrameLayout followLayout,
            @NonNull RelativeLayout matchCallLayout,
            @NonNull RelativeLayout radarLayout,
            @NonNull RelativeLayout radarHeartLayout,
            @NonNull LinearLayout topUserInfoLayout,
            @NonNull SVGAImageView svgImageView,
            @NonNull TextView callCommentText,
            @NonNull TextView callPriceText,
            @NonNull TextView callUserText,
            @NonNull TextView levelTextView,
            @NonNull TextView matchSuccessText,
            @NonNull TextView matchTimeText,
            @NonNull TextView missedText) {
        // Assignments run in parameter order, skipping each argument that is not kept.
        this.root = root;
        this.recordTimer = recordTimer;
        // rightProgress sits between this parameter and giftLayout and is skipped. Passing the two
        // progress views in swapped order changes which one progressView refers to.
        this.progressView = leftProgress;
        this.giftPanelContainer = giftLayout;
        this.heartAirGif = heartAirGif;
        this.missGif = heartBrokenGif;
        this.acceptButton = acceptView;
        this.muteButton = audioControlView;
        this.avatarImage = callUserView;
        this.blurredAvatarImage = callUserView2;
        this.switchCameraButton = cameraSwitchView;
        this.cancelMatchButton = cancelMatchView;
        this.countryFlag = flagView;
        this.followButton = followView;
        this.hangupButton = hangupView;
        this.matchAvatarLeft = leftHeadView;
        this.radarBg1 = radarBgView1;
        this.radarBg2 = radarBgView2;
        this.radarBg3 = radarBgView3;
        this.matchBadge = radarHeartView;
        this.rejectButton = rejectView;
        this.matchAvatarRight = rightHeadView;
        this.giftButton = sendGiftView;
        this.remoteVideoLayer = smallView;
        this.giftBanner = giftBanner;
        this.missedPanel = youMissedLayout;
        this.cancelLayout = cancelLayout;
        this.hangupLayout = dialogOperationLayout;
        this.receiveLayout = invitedOperationLayout;
        this.localVideoView = localVideoView;
        this.remoteVideoView = remoteVideoView;
        this.followClickArea = followLayout;
        this.matchCallLayout = matchCallLayout;
        this.radarRing = radarLayout;
        // The unused radarHeartLayout argument comes right before topUserInfoLayout in the
        // parameter list. A caller that omits it shifts every later view into the wrong field.
        this.waitingLayout = topUserInfoLayout;
        this.giftAnimView = svgImageView;
        this.inviteText = callCommentText;
        this.priceText = callPriceText;
        this.nicknameText = callUserText;
        this.levelText = levelTextView;
        this.countdownText = matchTimeText;
    }

    /**
     * Narrows getRoot's return type from View to RelativeLayout. It returns the same object as
     * root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
