/*
 * Shows another user's profile, keyed by the idStr extra. onCreate builds the binding and five
 * adapters, registers an observer on each LiveData of ItInfoViewModel and wires the buttons. It
 * then starts seven loads for the user, and results flow back through the observers, all but one
 * of them separate classes given this activity. Voice and video calls first go through a diamond
 * check. Without displayMode 1 only the first photo or video opens, and the others show
 * onVipRequired. FollowManager callbacks are tagged with this activity's toString() and dropped in
 * onDestroy.
 */
package com.bridatra.chat.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bridatra.chat.R;
import com.lannelio.woodata.entities.response.OtherImageRe;
import com.lannelio.wooui.ui.ScanImageActivity;
import com.bridatra.chat.ui.report.ReportActivity;
import com.bridatra.chat.ui.video_play.VideoPlayActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.response.UserGiftBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AlbumImageAdapter;
import app.adapter.AlbumVideoAdapter;
import app.dialog.DiamondBackPopup;
import app.dialog.VipPopup;
import app.main.module.binding.ProfileBinding;
import app.media.ApiClient;
import app.session2.FollowManager;
import app.ui.base.ViewModelActivity;
import app.user.info.AudioVideoPriceObserver;
import app.user.info.CallStartListener;
import app.user.info.DiamondDialogListener;
import app.user.info.ErrorCodeObserver;
import app.user.info.GiftAdapter;
import app.user.info.GiftListObserver;
import app.user.info.HelloSentObserver;
import app.user.info.IgnoredErrorObserver;
import app.user.info.IgnoredErrorObserverB;
import app.user.info.IgnoredUrlObserver;
import app.user.info.IgnoredUrlObserverB;
import app.user.info.IgnoredUrlObserverC;
import app.user.info.SpaceItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import app.user.info.ItInfoBlockObserver;
import app.user.info.ItInfoErrorObserver;
import app.user.info.ItInfoLoadingObserver;
import app.user.info.ItInfoVisibilityObserver;
import app.user.info.MacyAdapter;
import app.user.info.MacyListObserver;
import app.user.info.ScoreObserver;
import app.user.info.TabListObserver;
import app.user.info.TagAdapter;
import app.user.info.TouchHideListener;
import app.user.info.UserInfoErrorObserver;
import app.user.info.UserInfoObserver;
import app.user.info.VideoListObserver;
import app.user.info.VipDialogListener;
import j.q.a.sdk.NimSdkInitializer;

/**
 * Another user's profile: details, photos, videos, gifts, top spenders, score; greeting, calls,
 * chat, follow, report and block.
 */
public class ItInfoActivity extends ViewModelActivity<ItInfoViewModel, ProfileBinding> implements AlbumVideoAdapter.OnVideoClickListener {
    /**
     * The target user's string id from the idStr extra, used by every load and button below.
     * getStringExtra gives null if the activity was started without it.
     */
    public String userId;
    /**
     * Set by the lambda on userInfo and handed to openP2PChat; it is null until the first profile
     * arrives.
     */
    public UserBean userBean;
    public UserBean userInfo;
    public List<UserGiftBean> giftList;
    public GiftAdapter giftAdapter;
    public MacyAdapter macyAdapter;
    public AlbumImageAdapter imageAdapter;
    public AlbumVideoAdapter videoAdapter;
    public TagAdapter tagAdapter;

    /**
     * Puts the id under idStr, the key onCreate reads back.
     */
    public static void start(Context context, String userStringId) {
        Intent intent = new Intent(context, ItInfoActivity.class);
        intent.putExtra("idStr", userStringId);
        context.startActivity(intent);
    }

    /**
     * Static and given the activity, so observer and listener classes can open the recharge popup.
     * DiamondDialogListener handles its buttons.
     */
    public static void onDiamondNotEnough(ItInfoActivity activity) {
        DiamondBackPopup popup = new DiamondBackPopup(activity);
        popup.setTitle(activity.getString(R.string.diamond_not_enough_to_recharge));
        popup.setConfirmText(activity.getString(R.string.buy_now));
        popup.listener = new DiamondDialogListener(activity);
        popup.show();
    }

    /**
     * Shows the VIP popup used for locked photos and videos; VipDialogListener, given the
     * activity, handles its buttons.
     */
    public static void onVipRequired(ItInfoActivity activity) {
        VipPopup popup = new VipPopup(activity);
        popup.setTitleText(activity.getString(R.string.five_say_hello_to_recharge));
        popup.setConfirmText(activity.getString(R.string.buy_now));
        popup.listener = new VipDialogListener(activity);
        popup.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("idStr");
        vb = new ProfileBinding(getLayoutInflater().inflate(R.layout.activity_it_info, null, false));
        setContentView(vb.root);

        giftAdapter = new GiftAdapter();
        macyAdapter = new MacyAdapter();
        imageAdapter = new AlbumImageAdapter();
        videoAdapter = new AlbumVideoAdapter();
        tagAdapter = new TagAdapter();
        // Gifts sit in a four-column grid, with an 8dp gap converted to pixels for this screen's
        // density.
        vb.giftRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        vb.giftRecycler.setAdapter(giftAdapter);
        vb.giftRecycler.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(this, 8)));
        // The macy, photo and video lists each scroll horizontally in a single row.
        vb.macyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vb.macyRecycler.setAdapter(macyAdapter);
        vb.imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vb.imageRecycler.setAdapter(imageAdapter);
        vb.videoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vb.videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((a, v, position) -> videoAdapter.listener.onVideoClick(position));
        imageAdapter.setOnItemClickListener((a, v, position) -> {
            // Photos are unlocked when displayMode is 1, and the first photo always opens. For
            // example, position 2 with displayMode 0 shows the VIP popup. When a photo opens, the
            // viewer gets every thumbUrl and starts at the tapped index.
            if (imageAdapter.displayMode == 1 || position == 0) {
                List<String> urls = new ArrayList<>();
                for (OtherImageRe image : imageAdapter.getData()) {
                    urls.add(image.thumbUrl);
                }
                ScanImageActivity.start(this, urls, position);
            } else {
                onVipRequired(this);
            }
        });
        vb.tagRecycler.setLayoutManager(new FlowLayoutManager());
        vb.tagRecycler.setAdapter(tagAdapter);
        vb.root.setOnTouchListener(new TouchHideListener(this));

        vm.userRequestUrl.observe(this, new ItInfoVisibilityObserver(this));
        vm.userRequestError.observe(this, new UserInfoErrorObserver(this));
        // Two observers share userInfo, and both receive each value; the second keeps the latest
        // profile in userBean for the chat button.
        vm.userInfo.observe(this, new UserInfoObserver(this));
        vm.userInfo.observe(this, user -> userBean = user);
        vm.otherImages.observe(this, new TabListObserver(this));
        vm.otherImagesUrl.observe(this, new IgnoredUrlObserver(this));
        vm.otherImagesError.observe(this, new IgnoredErrorObserver(this));
        vm.otherVideos.observe(this, new VideoListObserver(this));
        vm.otherVideosUrl.observe(this, new IgnoredUrlObserverB(this));
        vm.otherVideosError.observe(this, new IgnoredErrorObserverB(this));
        vm.audioVideosUrl.observe(this, new IgnoredUrlObserverC(this));
        vm.userGifts.observe(this, new GiftListObserver(this));
        vm.macy.observe(this, new MacyListObserver(this));
        vm.userScore.observe(this, new ScoreObserver(this));
        vm.audioVideos.observe(this, new AudioVideoPriceObserver(this));
        vm.hello.observe(this, new HelloSentObserver(this));
        vm.helloError.observe(this, new ErrorCodeObserver(this));
        vm.pending.observe(this, new ItInfoBlockObserver(this));
        vm.userGiftsUrl.observe(this, new ItInfoLoadingObserver(this));
        vm.userGiftsError.observe(this, new ItInfoErrorObserver(this));

        vb.backButton.setOnClickListener(v -> finish());
        // Tapping the error state retries only the profile load, not the other six.
        vb.errorState.rootLayout.setOnClickListener(v -> vm.loadUserInfo(userId));
        vb.sayHiButton.setOnClickListener(v -> vm.sayHello(userId));
        // The type string goes into the request and is also passed on its own to
        // checkDiamondEnough.
        vb.voiceCallButton.setOnClickListener(v -> checkDiamond("voiceChat"));
        vb.videoCallButton.setOnClickListener(v -> checkDiamond("videoChat"));
        // Passes whatever profile userBean last held.
        vb.chatButton.setOnClickListener(v -> NimSdkInitializer.openP2PChat(this, userBean));
        // toString() tags the callback with this activity so onDestroy can remove it. Success
        // reloads the profile, and an empty onFailure3 ignores failures.
        vb.followButton.setOnClickListener(v -> FollowManager.getInstance().follow(toString(), userId, new FollowManager.FollowCallback() {
            @Override
            public void onSuccess3() {
                vm.loadUserInfo(userId);
            }

            @Override
            public void onFailure3() {
            }
        }));
        // Unfollow follows the same pattern with its own callback type.
        vb.unfollowButton.setOnClickListener(v -> FollowManager.getInstance().unfollow(toString(), userId, new FollowManager.UnfollowCallback() {
            @Override
            public void onSuccess2() {
                vm.loadUserInfo(userId);
            }

            @Override
            public void onFailure2() {
            }
        }));
        vb.blockButton.setOnClickListener(v -> vm.blockUser(userId));
        // The report screen gets the user id and the fixed value 3.
        vb.tipView.setOnClickListener(v -> ReportActivity.start(this, userId, 3));

        // All seven loads start together, and each result arrives through its observer above in
        // whatever order the replies come.
        vm.loadUserInfo(userId);
        vm.loadOtherImages(userId, 1, 20);
        vm.loadOtherVideos(userId, 1, 20);
        vm.loadUserGifts(userId);
        vm.loadMacy(userId);
        vm.loadUserScore(userId);
        vm.loadAudioVideos(userId, null);
    }

    /**
     * Builds the diamond check for a call of the given type to this user. The answer goes to
     * CallStartListener, which is given this activity, and toString() is passed first as in the
     * follow calls.
     */
    public void checkDiamond(String type) {
        DiamondEnoughReq req = new DiamondEnoughReq();
        req.type = type;
        req.stringId = userId;
        ApiClient.ApiClientHolder.instance.checkDiamondEnough(toString(), req, type, new CallStartListener(this));
    }

    /**
     * Without VIP only the first video plays (and the first picture opens); the others ask for
     * VIP.
     */
    @Override
    public void onVideoClick(int position) {
        // For example, displayMode 0 with position 1 opens the VIP popup, while position 0 plays
        // and the player gets the whole list to page through.
        if (videoAdapter.displayMode == 1 || position == 0) {
            VideoPlayActivity.start(this, videoAdapter.getData(), position);
        } else {
            onVipRequired(this);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the FollowManager callbacks registered under this activity's toString() before
        // the activity is torn down.
        FollowManager.getInstance().clearCallbacks(toString());
        super.onDestroy();
    }
}
