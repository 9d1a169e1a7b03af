/*
 * Shows a vertical pager of user videos backed by a list that can be refreshed and paged. The view
 * model supplies pages, onDataChanged fills the VideoUserAdapter, and selecting a page starts
 * playback of that item once the fragment is resumed. Item buttons open a profile or a chat, start
 * a voice or video call after a diamond check, or send a greeting gated by a VIP lookup. Removing
 * a video after a dislike or a block stops playback, fake-drags the pager forward and deletes the
 * row 200 ms later through mainHandler. onDestroyView clears that handler, the EventBus
 * registration and the keyed callbacks.
 */
package app.chat.msgbox;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bridatra.chat.ui.main.ResumePlayObserver;
import com.bridatra.chat.ui.main.VideoViewModel;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.DislikeVideoReq;
import com.lannelio.woodata.entities.request.ItInfoReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import androidx.lifecycle.Observer;

import util.text.TextAppender;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import j.q.a.sdk.NimSdkInitializer;
import app.adapter.VideoUserAdapter;
import http.request.MatchRequester;
import app.ui.base2.ListFragment;
import app.dialog.DiamondBackPopup;
import app.dialog.VipPopup;
import app.media.ApiClient;
import app.media.VipStatusCache;
import app.ui.binding.RefreshPagerBinding;
import app.chat.util.ChatHelper;
import app.chat.audio.util.DpUtil;
import ui.listeners.PlaybackController;
import shared.app.base.util.AppLogger;
import shared.app.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collection;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends ListFragment<VideoViewModel, RefreshPagerBinding, VideoBean> implements OnItemChildClickListener {
    /**
     * Key from adapter.playerKeys for the item last started. It stays null until a video plays;
     * onPause, onResume and the removal paths only touch the player controller once it is set.
     */
    public String playingVideoId;
    /**
     * Main-thread handler for delayed row removals. Its queue is emptied in onDestroyView, so no
     * removal runs after the view is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onViewCreated, so it is null before the view exists; getReportEvent checks for
     * this before reading data.
     */
    public VideoUserAdapter adapter;

    /**
     * True until the first page-1 result arrives. It keeps ShowTabRunnable from being posted on
     * the first load, while later refreshes still post it.
     */
    public boolean firstLoad = true;

    /**
     * Looks up the player view inside the pager item at position. If that item is not bound yet,
     * the player is null and nothing starts, but the prefetch check below still runs.
     */
    public final void playVideo(int position) {
        AppLogger.log("playVideo", "----");
        WooVideoPlayer player = (WooVideoPlayer) adapter.getViewByPosition(position, 2131363064);
        if (player != null) {
            playingVideoId = adapter.playerKeys.get(position);
            player.startPlayLogic();
        }
        // For example, with 20 items and position 15, remain is 5, so loadVideos is asked for
        // more. At position 10, remain is 10 and nothing loads.
        int remain = adapter.getItemCount() - position;
        // load the next page when only a few videos are left
        if (remain <= 6) {
            VideoListFragment.this.viewModel.loadVideos();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the layout by hand. Each required view is looked up in turn while i holds the id
        // being checked, so the exception names the first view that is missing.
        View inflate = inflater.inflate(2131558528, container, false);
        int i = 2131362748;
        SmartRefreshLayout refreshLayout = inflate.findViewById(2131362748);
        if (refreshLayout != null) {
            i = 2131362994;
            TextView title = inflate.findViewById(2131362994);
            if (title != null) {
                i = 2131363047;
                ViewPager2 pager = inflate.findViewById(2131363047);
                if (pager != null) {
                    this.binding = new RefreshPagerBinding((LinearLayout) inflate, refreshLayout, title, pager);
                    return this.binding.root;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every player through the shared controller when the fragment itself is destroyed,
        // not only when its view is.
        PlaybackController.instance.stopAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated. The VIP and API callbacks were registered
        // under this fragment's toString() key, so that same key clears them.
        EventBus.getDefault().unregister(this);
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(VideoListFragment.this.toString());
        ApiClient.ApiClientHolder.instance.clearCallbacks(toString());
        // Passing null removes every runnable and message still queued on this handler, including
        // delayed row removals.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("---", "onPause");
        // The pause is skipped until some video has been started.
        if (playingVideoId != null) {
            PlaybackController.instance.pause(getContext().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("---", "onResume");
        // Resumes the player stored under the key that playVideo saved.
        if (playingVideoId != null) {
            PlaybackController.instance.resume(playingVideoId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.log("---", "onStop");

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so getReportEvent only runs while
        // binding and adapter exist.
        EventBus.getDefault().register(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.title.getLayoutParams();
        // Pushes the title down by the status bar height so it is not drawn under the bar.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
        binding.title.setLayoutParams(layoutParams);
        // Pull-to-refresh and load-more gestures are routed to this fragment.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new VideoUserAdapter();
        binding.pager.setAdapter(adapter);
        // Each page selection schedules playback of that item; see pageChangeListener.
        binding.pager.registerOnPageChangeCallback(pageChangeListener);

        // Only these child view ids raise onItemChildClick, and each one has its own case there.
        adapter.addChildClickViewIds(2131362237, 2131362216, 2131362416, 2131362432, 2131362239);
        adapter.setOnItemChildClickListener(this);
        // Handles the adapter's item actions. The primary action posts an info request for the
        // item's user, and the secondary action posts a dislike for the item's video.
        adapter.listener = new VideoItemActionCallback(this) {
            @Override
            public void onPrimaryAction(VideoBean item, int pos) {
                VideoViewModel videoViewModel = VideoListFragment.this.viewModel;
                final String userId = item.user.userStringId;
                ItInfoReq infoReq = new ItInfoReq();
                infoReq.userStringId = userId;
                MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
                VideoUrlCallback infoListener = new VideoUrlCallback(videoViewModel, userId);
                // The reply is delivered to VideoUrlCallback, which is built with the view model
                // and the user id.
                requester.client.postJsonSimple("/Ly0D7AyJy0_VTlpFThobSA==/OyRl9Z91LYpFhNea_LBbgQ==", infoReq, Object.class, infoListener);
            }

            @Override
            public void onSecondaryAction(VideoBean item, int pos) {
                VideoListFragment fragment = VideoListFragment.this;
                int videoId = item.videoId;
                DislikeVideoReq dislikeReq = new DislikeVideoReq();
                dislikeReq.videoId = videoId;
                MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
                // On success the listener removes the video by id; failures are ignored.
                DislikeResponseListener dislikeListener = new DislikeResponseListener(fragment, videoId);
                requester.client.postJsonSimple("/Ly0D7AyJy0_VTlpFThobSA==/0vKT0GGT0TMLCDlpPyaSEQ==", dislikeReq, Object.class, dislikeListener);
            }
        };

        // Starts from page 1, so onDataChanged replaces the list instead of appending to it.
        viewModel.pageReq.pageNum = 1;
        viewModel.fetchPage();

        // On a successful greeting, marks the user as greeted and redraws only that row with the
        // "sayHi" payload. It then sends a text message to that user's IM id.
        this.viewModel.sayHiData.observe(this.getViewLifecycleOwner(), new Observer<SayHiBack>() {
            @Override
            public void onChanged(SayHiBack value) {
                ToastUtil.show(2131886453, 0);
                value.videoBean.user.hi = true;
                VideoListFragment.this.adapter.notifyItemChanged(value.position, "sayHi");

                // Reads the user back from the adapter at the same position to get the IM id and
                // country for the message.
                UserBean sayHiUser = VideoListFragment.this.adapter.getItem(value.position).user;

                IMMessage sayHiMsg = MessageBuilder.createTextMessage(sayHiUser.imId, SessionTypeEnum.P2P, VideoListFragment.this.getString(2131886343));
                ChatHelper.sendHiMessage(sayHiMsg, false, sayHiUser.country, new EmptyImCallback(VideoListFragment.this));
            }
        });

        // Any load error just ends the refresh, so the header does not stay open.
        this.viewModel.errorData.observe(VideoListFragment.this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData value) {
                VideoListFragment.this.binding.refreshLayout.finishRefresh();
            }
        });
        // For greeting failures, code 14 opens the diamond-insufficient popup, and code 27 marks
        // the user at the position in data as greeted. Any other code shows a generic toast.
        this.viewModel.hiErrorData.observe(VideoListFragment.this.getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData value) {
                if (value.code == 14) {
                    VideoListFragment.showDiamondInsufficientDialog(VideoListFragment.this);
                } else if (value.code == 27) {
                    // Here value.data must be an Integer position. The item is checked for null
                    // before its user is changed, and then the whole list is redrawn.
                    if (VideoListFragment.this.adapter.getItem((Integer) value.data) != null) {
                        VideoListFragment.this.adapter.getItem((Integer) value.data).user.hi = true;
                        VideoListFragment.this.adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(2131886608, 0);
                }
            }
        });
        this.viewModel.playUrlData.observe(this, new Observer<UrlData>() {
            @Override
            public void onChanged(UrlData urlData) {
            }
        });
        // Re-posts a block as a BlockEvent, so every registered subscriber, this fragment's
        // getReportEvent included, can drop that user's videos.
        this.viewModel.blockUserData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String userStringId) {
                BlockEvent blockEvent = new BlockEvent(userStringId);
                EventBus.getDefault().post(blockEvent);
            }
        });
        this.viewModel.toastData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object urlData) {
                ToastUtil.show(2131886160, 0);
            }
        });

        this.viewModel.downloadUrlData.observe(VideoListFragment.this, new Observer<UrlData>() {
            @Override
            public void onChanged(UrlData arg0) {
            }
        });
        // Dislike results from the view model go through the same removal path as the direct
        // dislike request.
        this.viewModel.dislikeData.observe(VideoListFragment.this.getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer videoId) {
                Log.d(VideoListFragment.this.tag, "dislikeLiveData: onChanged:" + videoId);
                VideoListFragment.removeVideoById(VideoListFragment.this, videoId);
            }
        });

        this.viewModel.dislikeErrorData.observe(VideoListFragment.this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData value) {
                Log.d(VideoListFragment.this.tag, "dislikeErrorLiveData: onChanged:");
            }
        });
    }

    /**
     * Page 1 replaces the list and ends the refresh; any other page number appends and ends
     * load-more. After a non-empty page-1 result that is not the first load, ShowTabRunnable is
     * posted to run 200 ms later.
     */
    @Override
    public void onDataChanged(PageRe data) {
        PageRe pageRe = data;
        if (pageRe.getPageReq().pageNum == 1) {
            adapter.setList((List) pageRe.getResponse());
            binding.refreshLayout.finishRefresh();
            if (!firstLoad && ((List) pageRe.getResponse()).size() > 0) {
                binding.refreshLayout.postDelayed(new ShowTabRunnable(this), 200);
            }
            firstLoad = false;
        } else {
            adapter.addData((Collection) pageRe.getResponse());
            binding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Scans the whole list. For each item with a matching videoId, it stops playback if something
     * has played, queues that row's removal for 200 ms later, and fake-drags the pager so the next
     * item slides in before the row disappears.
     */
    public static void removeVideoById(VideoListFragment fragment, int videoId) {
        TextAppender.logWithCode("deleteVideo: videoId:", videoId, fragment.tag);
        for (int i = 0; i < fragment.adapter.getData().size(); i++) {
            if (fragment.adapter.getData().get(i).videoId == videoId) {
                if (fragment.playingVideoId != null) {
                    PlaybackController.instance.stopAll();
                }
                fragment.mainHandler.postDelayed(new RemoveItemRunnable(fragment, i), 200);
                // drag the pager forward so the next video moves into view
                fragment.binding.pager.setUserInputEnabled(false);
                fragment.binding.pager.beginFakeDrag();
                // The drag distance is two thirds of DpUtil.itemWidth, negated; for example, an
                // itemWidth of 300 gives -600 / 3 = -200 pixels.
                fragment.binding.pager.fakeDragBy(-DpUtil.itemWidth * 2 / 3);
                fragment.binding.pager.endFakeDrag();
                fragment.binding.pager.setUserInputEnabled(true);
            }
        }
    }

    /**
     * Runs on the main thread. It walks backward from the last item, matching on userStringId, so
     * every video by the blocked user is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportEvent(BlockEvent event) {
        if (adapter != null && adapter.getData().size() > 0) {
            for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                if (adapter.getData().get(i).user.userStringId.equals(event.userStringId)) {
                    if (playingVideoId != null) {
                        PlaybackController.instance.stopAll();
                    }
                    final int position = i;
                    // Each removal waits 200 ms, after the fake drag below has moved the pager.
                    // The index is copied into the final local position so the runnable can
                    // capture it.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VideoListFragment.this.adapter.getData().remove(position);
                            VideoListFragment.this.adapter.notifyItemRemoved(position);
                        }
                    }, 200);
                    binding.pager.setUserInputEnabled(false);
                    binding.pager.beginFakeDrag();
                    binding.pager.fakeDragBy(-DpUtil.itemWidth * 2 / 3);
                    binding.pager.endFakeDrag();
                    binding.pager.setUserInputEnabled(true);
                }
            }
        }
    }

    /**
     * Only page selection does anything; the two scroll callbacks just call super.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Playback waits 200 ms after a page is selected, then goes through playWhenResumed so
            // a fragment that is not resumed does not start the player.
            binding.refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoListFragment.playWhenResumed(VideoListFragment.this, position);
                }
            }, 200);
        }
    };

    /**
     * Shows the VIP popup with its title and confirm text; VipConfirmListener handles the confirm
     * action.
     */
    public static void showDiamondInsufficientDialog(VideoListFragment fragment) {
        VipPopup inputPopup = new VipPopup(fragment.getActivity());
        inputPopup.setTitleText(fragment.getString(2131886317));
        inputPopup.setConfirmText(fragment.getString(2131886170));
        inputPopup.listener = new VipConfirmListener(fragment);
        inputPopup.show();
    }

    /**
     * Same pattern as above, using DiamondBackPopup with DiamondConfirmListener.
     */
    public static void showReportConfirm(VideoListFragment fragment) {
        DiamondBackPopup inputPopup = new DiamondBackPopup(fragment.getActivity());
        inputPopup.setTitle(fragment.getString(2131886240));
        inputPopup.setConfirmText(fragment.getString(2131886170));
        inputPopup.listener = new DiamondConfirmListener(fragment);
        inputPopup.show();
    }

    /**
     * Static entry point that lets other classes start playback at a position.
     */
    public static void playVideoAt(VideoListFragment fragment, int position) {
        fragment.playVideo(position);
    }

    /**
     * Plays at once when the lifecycle is RESUMED. Otherwise it adds a ResumePlayObserver that
     * holds the position, and playback is left to that observer.
     */
    public static void playWhenResumed(VideoListFragment fragment, int position) {
        AppLogger.log(fragment.tag, TextAppender.newBuilder("VideoFragment.this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED:").append(fragment.getLifecycle().getCurrentState()).toString());
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            fragment.playVideo(position);
        } else {
            fragment.getLifecycle().addObserver(new ResumePlayObserver(fragment, position));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked row is read from this fragment's own adapter, not from the adapter
        // parameter.
        final VideoBean video = VideoListFragment.this.adapter.getData().get(position);
        switch (view.getId()) {
            case 2131362239:
                ItInfoActivity.start(VideoListFragment.this.getActivity(), video.user.userStringId);
                break;
            case 2131362416:
                // The voice and video cases differ only in the type string. Both check diamonds
                // under this fragment's key, so onDestroyView can clear the callback, and both
                // pass the result and the target user to DiamondCheckCallback.
                DiamondEnoughReq diamondEnoughReq = new DiamondEnoughReq();
                diamondEnoughReq.type = "voiceChat";
                diamondEnoughReq.stringId = VideoListFragment.this.adapter.getData().get(position).user.userStringId;
                UserBean user = VideoListFragment.this.adapter.getData().get(position).user;
                ApiClient.ApiClientHolder.instance.checkDiamondEnough(VideoListFragment.this.toString(), diamondEnoughReq, "voiceChat", new DiamondCheckCallback(VideoListFragment.this, user));
                break;
            case 2131362432:
                DiamondEnoughReq diamondEnoughReq2 = new DiamondEnoughReq();
                diamondEnoughReq2.type = "videoChat";
                diamondEnoughReq2.stringId = VideoListFragment.this.adapter.getData().get(position).user.userStringId;
                UserBean user2 = VideoListFragment.this.adapter.getData().get(position).user;
                ApiClient.ApiClientHolder.instance.checkDiamondEnough(VideoListFragment.this.toString(), diamondEnoughReq2, "videoChat", new DiamondCheckCallback(VideoListFragment.this, user2));
                break;
            case 2131362216:
                NimSdkInitializer.openP2PChat(VideoListFragment.this.getActivity(), video.user);
                break;
            case 2131362237:
                // A greeting first queries VIP status. Once any status comes back, the hello
                // request is posted and its reply goes to VideoHelloCallback with the item and
                // position. Only a lookup error stops it, with a toast.
                VipStatusCache.VipStatusHolder.INSTANCE.queryVip(VideoListFragment.this.toString(), new VipStatusCache.VipStatusCallback() {
                    @Override
                    public void onStatus(Object ctx, int status) {
                        VideoViewModel videoViewModel = VideoListFragment.this.viewModel;
                        OnlyUserStringId userId = new OnlyUserStringId(video.user.userStringId);
                        MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
                        VideoHelloCallback helloListener = new VideoHelloCallback(videoViewModel, video, position);
                        requester.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", userId, HelloRe.class, helloListener);
                    }

                    @Override
                    public void onError(Object ctx) {
                        ToastUtil.showText(VideoListFragment.this.getString(2131886328), 0);
                    }
                });
                break;
            default:
                break;
        }
    }
}
