/*
 * Drives the profile screen: it binds the signed-in user's avatar, nickname, visitor badge, level,
 * follow counts and diamond balance, and opens the matching activity for each row tapped. Data
 * reaches the view through the UserInformationViewModel's LiveData, observed in initData, while
 * onResume asks the view model and three POST requests, whose listeners each receive the view
 * model, for fresh values. currentUser is shared state, written by bindUserInfo and read by the ID
 * copy action and the ID popup. VIP status queries are registered under this fragment's toString()
 * key, and onDestroyView removes callbacks under that same key.
 */
package app.chat.msgbox;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.follow.FollowActivity;
import com.bridatra.chat.ui.rank.RankActivity;
import com.bridatra.chat.ui.setting.EditInfoActivity;
import com.bridatra.chat.ui.setting.MyLevelActivity;
import com.bridatra.chat.ui.setting.SettingActivity;
import com.bridatra.chat.ui.setting.ThirdPartyLinkActivity;
import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.bridatra.chat.ui.vip.DiamondActivity;
import com.bridatra.chat.ui.vip.VipActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.local.KeyValueData;

import app.chat.util.ChatHelper;
import app.media.VipStatusCache;
import app.setting.UserDiamondListener;
import app.setting.UserFollowListener;
import app.setting.UserInfoLevelListener;
import app.ui.base2.ObservingFragment;
import app.ui.binding.ProfileBinding;
import app.ui.popup.PopupSelector;
import shared.app.base.util.ToastUtil;
import http.request.MatchRequester;

public class MineFragment extends ObservingFragment<UserInformationViewModel, ProfileBinding, Object> {
    /**
     * Replaced on every bindUserInfo call and read when copying or showing the user ID; it stays
     * null until the first bind.
     */
    public UserBean currentUser;
    public Observer<MyLevelRe> levelObserver;


    @Override
    public void initData() {
        // Skips null emissions; otherwise writes the localized "level:" prefix followed by the
        // number, so level 5 shows as that prefix then "5".
        levelObserver = new Observer<MyLevelRe>() {
            @Override
            public void onChanged(MyLevelRe data) {
                if (data != null) {
                    binding.tvLevel.setText(getContext().getResources().getString(R.string.level_colon) + data.level);
                }
            }
        };
        // Observing with the view lifecycle owner ties each subscription to this view, so updates
        // stop once the view is destroyed and a recreated view subscribes again.
        viewModel.levelData.observe(getViewLifecycleOwner(), levelObserver);
        binding.editInfoItem.setOnClickListener(v -> EditInfoActivity.start(getContext()));
        binding.vipItem.setOnClickListener(v -> VipActivity.start(getContext(), "2"));
        binding.diamondItem.setOnClickListener(v -> DiamondActivity.start(getContext()));
        binding.settingItem.setOnClickListener(v -> SettingActivity.start(getContext()));
        // One selector is created here and reused for every tap on the ID row; showIdPopup later
        // casts its context to an Activity, so it must be built from an Activity context.
        PopupSelector selector = new PopupSelector(getContext());
        selector.listener = new PopupSelector.ActionListener() {
            @Override
            public void onCopy() {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the numeric user ID as plain text under the label "id", built from
                // currentUser, which the last line of initData sets before any tap can happen.
                ClipData mClipData = ClipData.newPlainText("id", "" + currentUser.userId);
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtil.show(R.string.copy_done, Toast.LENGTH_SHORT);
            }
        };
        binding.idItem.setOnClickListener(v -> showIdPopup(selector, v));
        binding.rankItem.setOnClickListener(v -> RankActivity.start(getContext()));
        // Tapping the visitor row hides the badge at once and then runs a VIP query.
        binding.visitorItem.setOnClickListener(this::clearVisitorBadge);
        binding.thirdPartyLinkItem.setOnClickListener(v -> ThirdPartyLinkActivity.start(getContext()));
        // The three follow rows open the same activity with tab index 0, 1 or 2 for friends,
        // following and fans.
        binding.friendsItem.setOnClickListener(v -> FollowActivity.start(getContext(), 0));
        binding.followingItem.setOnClickListener(v -> FollowActivity.start(getContext(), 1));
        binding.fansItem.setOnClickListener(v -> FollowActivity.start(getContext(), 2));
        binding.levelItem.setOnClickListener(v -> MyLevelActivity.start(getContext()));
        // Fresh user info goes through bindUserInfo, which also saves it as the stored login user.
        viewModel.userInfoData.observe(getViewLifecycleOwner(), this::bindUserInfo);
        // The event's payload is ignored; any update event just triggers a full user info reload.
        viewModel.updateEvent.observe(getViewLifecycleOwner(), s -> {
            viewModel.loadUserInfo();
        });
        viewModel.followData.observe(getViewLifecycleOwner(), this::bindFollowCounts);
        viewModel.diamondData.observe(getViewLifecycleOwner(), re -> {
            // The stone count is turned into a string and placed into the my_stone_holder format
            // string.
            binding.tvStone.setText(getContext().getString(R.string.my_stone_holder, re.stone + ""));
        });
        // Fills the screen from the locally stored login user so it shows data before the reload
        // that onResume starts.
        bindUserInfo(KeyValueData.getInstance().getLoginUser());
    }

    /**
     * Stores the user, draws the avatar and nickname, saves the user locally, then sets the
     * visitor badge. A count above 99 is capped, so 150 shows "99+" and 42 shows "42". If the
     * count is 0 or less, both the count and the avatar row are hidden. With a null URL list the
     * method returns after setting the count, and the avatar row keeps its earlier visibility.
     * Lists of three or more show the first three avatars, two hides the third, one hides the
     * second and third, and an empty list changes no image.
     */
    public final void bindUserInfo(UserBean userInfo) {
        currentUser = userInfo;
        // Passes the avatar view's current width and height, which are 0 if the view has not been
        // laid out yet.
        ChatHelper.loadImageFromContextSized(getContext(), userInfo.smallIcon, binding.ivAvatar, binding.ivAvatar.getWidth(), binding.ivAvatar.getHeight(), R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        binding.tvNickname.setText(userInfo.nickname);
        // Writing the latest copy back means the next initData starts from the newest known user.
        KeyValueData.getInstance().setLoginUser(userInfo);
        if (userInfo.recentVisitorSize > 0) {
            binding.tvVisitorCount.setVisibility(View.VISIBLE);
            if (userInfo.recentVisitorSize > 99) {
                binding.tvVisitorCount.setText("99+");
            } else {
                binding.tvVisitorCount.setText(userInfo.recentVisitorSize + "");
            }
            if (userInfo.recentVisitorAvatarUrls == null) {
                return;
            }
            binding.visitorAvatarsLayout.setVisibility(View.VISIBLE);
            if (userInfo.recentVisitorAvatarUrls.size() >= 3) {
                binding.ivVisitor1.setVisibility(View.VISIBLE);
                binding.ivVisitor2.setVisibility(View.VISIBLE);
                binding.ivVisitor3.setVisibility(View.VISIBLE);
                ChatHelper.loadImageFromContextSized(getContext(), userInfo.recentVisitorAvatarUrls.get(0), binding.ivVisitor1, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                ChatHelper.loadImageFromContextSized(getContext(), userInfo.recentVisitorAvatarUrls.get(1), binding.ivVisitor2, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                ChatHelper.loadImageFromContextSized(getContext(), userInfo.recentVisitorAvatarUrls.get(2), binding.ivVisitor3, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            } else if (userInfo.recentVisitorAvatarUrls.size() == 2) {
                binding.ivVisitor1.setVisibility(View.VISIBLE);
                binding.ivVisitor2.setVisibility(View.VISIBLE);
                binding.ivVisitor3.setVisibility(View.GONE);
                ChatHelper.loadImageFromContextSized(getContext(), userInfo.recentVisitorAvatarUrls.get(0), binding.ivVisitor1, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                ChatHelper.loadImageFromContextSized(getContext(), userInfo.recentVisitorAvatarUrls.get(1), binding.ivVisitor2, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            } else if (userInfo.recentVisitorAvatarUrls.size() == 1) {
                binding.ivVisitor1.setVisibility(View.VISIBLE);
                binding.ivVisitor2.setVisibility(View.GONE);
                binding.ivVisitor3.setVisibility(View.GONE);
                ChatHelper.loadImageFromContextSized(getContext(), userInfo.recentVisitorAvatarUrls.get(0), binding.ivVisitor1, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            }
        } else {
            binding.tvVisitorCount.setVisibility(View.GONE);
            binding.visitorAvatarsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each count is turned into its decimal string and set as is, with no capping.
     */
    public void bindFollowCounts(UserFollowRe reFollow) {
        binding.tvFriendCount.setText(reFollow.friendNumber + "");
        binding.tvFollowingCount.setText(reFollow.followedNumber + "");
        binding.tvFansCount.setText(reFollow.fansNumber + "");
    }

    @Override
    public void onDataChanged(Object data) {

    }

    @Override
    public void onErrorData(ErrorData errorData) {
        // Every error shows the same failed_upload toast, whatever the error data holds.
        ToastUtil.showText(getResources().getString(R.string.failed_upload), Toast.LENGTH_SHORT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the profile layout and builds the binding from the root ScrollView and every
        // required child. requireView throws as soon as any child is missing, so a layout that
        // does not match fails here instead of on a later click.
        View view = inflater.inflate(2131558524, container, false);
        binding = new ProfileBinding((ScrollView) view,
                requireView(view, 2131362121),
                requireView(view, 2131362204),
                requireView(view, 2131362224),
                requireView(view, 2131362248),
                requireView(view, 2131362309),
                requireView(view, 2131362312),
                requireView(view, 2131362318),
                requireView(view, 2131362319),
                requireView(view, 2131362320),
                requireView(view, 2131362321),
                requireView(view, 2131362355),
                requireView(view, 2131362358),
                requireView(view, 2131362362),
                requireView(view, 2131362365),
                requireView(view, 2131362380),
                requireView(view, 2131362390),
                requireView(view, 2131362399),
                requireView(view, 2131362404),
                requireView(view, 2131362408),
                requireView(view, 2131362410),
                requireView(view, 2131362411),
                requireView(view, 2131362412),
                requireView(view, 2131362649),
                requireView(view, 2131362651),
                requireView(view, 2131362848),
                requireView(view, 2131362850),
                requireView(view, 2131362870),
                requireView(view, 2131362871),
                requireView(view, 2131362882),
                requireView(view, 2131362914),
                requireView(view, 2131362930),
                requireView(view, 2131362987),
                requireView(view, 2131363008));
        // The binding's root view is the one that was inflated above, so the fragment shows that
        // view tree.
        return binding.rootView;
    }

    // Finds a child view that the layout must contain, failing with its resource name when it is missing
    private static <T extends View> T requireView(View root, int id) {
        T found = root.findViewById(id);
        // The message carries the resource name in "package:type/entry" form, so the missing view
        // can be found without knowing its number.
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads user info on every resume, so changes made on screens opened from here show up
        // when the user comes back.
        viewModel.loadUserInfo();
        // Each of these three requests gets its own listener built around the view model, so
        // results arrive through the LiveData observed in initData rather than here.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/6OBrfRkt0gAmzTYDPL6qHQ==/7NVBRNSIJc9crl85b3p27A==", new Object(), UserFollowRe.class, new UserFollowListener(viewModel));
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/YUvl3Sj9lt1vfyEiqX7m1A==", new Object(), MyLevelRe.class, new UserInfoLevelListener(viewModel));
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", new Object(), DiamondRe.class, new UserDiamondListener(viewModel));
        // The query is registered under this fragment's toString(), the same key that
        // onDestroyView uses to drop pending callbacks.
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(toString(), new TimeVisibilityListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing callbacks under the same key keeps VIP results from reaching a view that no
        // longer exists.
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(this.toString());
    }

    /**
     * Does nothing until a user is bound. The popup is shown only if it exists, is not already
     * showing and its Activity is not destroyed; it then puts the ID in the subtitle, refreshes
     * the window, and centers it over the Activity's decor view.
     */
    public void showIdPopup(PopupSelector selector, View target) {
        if (currentUser != null) {
            String s = "" + currentUser.userId;
            PopupWindow popupWindow = selector.popupWindow;
            if (popupWindow != null && !popupWindow.isShowing() && !((Activity) selector.context).isDestroyed()) {
                selector.subtitleView.setText(s);
                selector.popupWindow.update();
                selector.popupWindow.showAtLocation(((Activity) selector.context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Hides the count and avatars right away rather than waiting for the query, which runs with
     * its own listener under the shared toString() key.
     */
    public void clearVisitorBadge(View view) {
        binding.tvVisitorCount.setVisibility(View.GONE);
        binding.visitorAvatarsLayout.setVisibility(View.GONE);
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(toString(), new RecentVisitorsConfirmListener(this));
    }
}
