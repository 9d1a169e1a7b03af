/*
 * Gives the Mine tab's views to callers as one object whose root is the ScrollView passed first.
 * The constructor takes 34 views by position and keeps 28 of them as public final fields, dropping
 * the rest. Callers must pass every view in exactly the declared order. Many neighbouring
 * parameters share a type, so swapping two of them still compiles but binds the wrong view to a
 * field.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the Mine tab (fragment_mine), handed in by MineFragment in view id order. The top
 * frame, the edit, level, setting and more-visitors icons and the id text are looked up but not
 * kept.
 */
public final class ProfileBinding implements ViewBinding {

    /**
     * Returned by getRoot, typed as ScrollView so callers can use scroll methods without a cast.
     */
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView vipBadge;
    /**
     * Only three visitor thumbnail fields exist. Any further visitor avatars cannot be reached
     * through this binding.
     */
    @NonNull
    public final ImageView ivVisitor1;
    @NonNull
    public final ImageView ivVisitor2;
    @NonNull
    public final ImageView ivVisitor3;
    @NonNull
    public final LinearLayout diamondItem;
    @NonNull
    public final LinearLayout editInfoItem;
    @NonNull
    public final LinearLayout fansItem;
    @NonNull
    public final LinearLayout followingItem;
    @NonNull
    public final LinearLayout friendsItem;
    /**
     * idItem is kept but tvId is not, so the id text cannot be set through this binding.
     */
    @NonNull
    public final LinearLayout idItem;
    @NonNull
    public final LinearLayout levelItem;
    @NonNull
    public final LinearLayout rankItem;
    /**
     * settingItem is kept while the ivSetting icon passed alongside it is dropped.
     */
    @NonNull
    public final LinearLayout settingItem;
    @NonNull
    public final LinearLayout thirdPartyLinkItem;
    @NonNull
    public final LinearLayout vipItem;
    @NonNull
    public final LinearLayout visitorItem;
    @NonNull
    public final LinearLayout vipTimeLayout;
    @NonNull
    public final LinearLayout visitorAvatarsLayout;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFollowingCount;
    @NonNull
    public final TextView tvFriendCount;
    /**
     * tvLevel and levelItem are kept, but the ivLevel argument is not.
     */
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvStone;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvVisitorCount;
    /**
     * vipTimeText and vipTimeLayout are separate references. Showing or hiding the layout and
     * setting its text go through different fields.
     */
    @NonNull
    public final TextView vipTimeText;

    public ProfileBinding(@NonNull ScrollView rootView,
            @NonNull FrameLayout mineTop,
            @NonNull ImageView ivAvatar,
            @NonNull ImageView ivEdit,
            @NonNull ImageView ivLevel,
            @NonNull ImageView ivSetting,
            @NonNull ImageView vipBadge,
            @NonNull ImageView ivVisitor1,
            @NonNull ImageView ivVisitor2,
            @NonNull ImageView ivVisitor3,
            @NonNull ImageView ivVisitorMore,
            @NonNull LinearLayout diamondItem,
            @NonNull LinearLayout editInfoItem,
            @NonNull LinearLayout fansItem,
            @NonNull LinearLayout followingItem,
            @NonNull LinearLayout friendsItem,
            @NonNull LinearLayout idItem,
            @NonNull LinearLayout levelItem,
            @NonNull LinearLayout rankItem,
            @NonNull LinearLayout settingItem,
            @NonNull LinearLayout thirdPartyLinkItem,
            @NonNull LinearLayout vipItem,
            @NonNull LinearLayout visitorItem,
            @NonNull LinearLayout vipTimeLayout,
            @NonNull LinearLayout visitorAvatarsLayout,
            @NonNull TextView tvFansCount,
            @NonNull TextView tvFollowingCount,
            @NonNull TextView tvFriendCount,
            @NonNull TextView tvId,
            @NonNull TextView tvLevel,
            @NonNull TextView tvStone,
            @NonNull TextView tvNickname,
            @NonNull TextView tvVisitorCount,
            @NonNull TextView vipTimeText) {
        // Assignments follow field declaration order. The six dropped parameters are never read
        // after the constructor returns.
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.vipBadge = vipBadge;
        this.ivVisitor1 = ivVisitor1;
        this.ivVisitor2 = ivVisitor2;
        this.ivVisitor3 = ivVisitor3;
        this.diamondItem = diamondItem;
        this.editInfoItem = editInfoItem;
        this.fansItem = fansItem;
        this.followingItem = followingItem;
        this.friendsItem = friendsItem;
        this.idItem = idItem;
        this.levelItem = levelItem;
        this.rankItem = rankItem;
        this.settingItem = settingItem;
        this.thirdPartyLinkItem = thirdPartyLinkItem;
        this.vipItem = vipItem;
        this.visitorItem = visitorItem;
        this.vipTimeLayout = vipTimeLayout;
        this.visitorAvatarsLayout = visitorAvatarsLayout;
        this.tvFansCount = tvFansCount;
        this.tvFollowingCount = tvFollowingCount;
        this.tvFriendCount = tvFriendCount;
        this.tvLevel = tvLevel;
        this.tvStone = tvStone;
        this.tvNickname = tvNickname;
        this.tvVisitorCount = tvVisitorCount;
        this.vipTimeText = vipTimeText;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView. The object returned is the same one as
     * rootView.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
