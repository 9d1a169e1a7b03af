/*
 * Drives the popular-users screen: a two-column grid of users, with a header holding a horizontal
 * banner of users and a pulsing batch say-hi panel. Observers registered in onViewCreated on the
 * view model's LiveData react to list, banner, hello and batch-hi results by updating the two
 * adapters, showing toasts or opening VIP and diamond dialogs. page and country are shared between
 * the refresh callbacks and the list observer, and country is kept across recreation through the
 * saved state. EventBus say-hi and block events keep grid rows in sync while the fragment is
 * registered, from onViewCreated until onDestroy.
 */
package app.popular.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OnlineUserAdapter;
import app.adapter.OnlineUserGridAdapter;
import app.chat.util.ChatHelper;
import app.dialog.DiamondBackPopup;
import app.dialog.SayHiPopup;
import app.dialog.VipPopup;
import app.media.ApiClient;
import app.media.VipStatusCache;
import j.q.a.sdk.NimSdkInitializer;
import app.ui.base.BaseActivity;
import app.ui.base2.ViewModelFragment;
import app.ui.binding.ItemAvatarBinding;
import app.ui.binding.ItemListRefreshBinding;
import app.ui.binding.RecyclerPanelBinding;
import shared.app.base.util.AppLogger;
import shared.app.base.util.ToastUtil;
import http.request.MatchRequester;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.prevalent.PrevalentViewModel;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.PopularListWrapBean;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.woodata.event.SayHiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Iterator;
import java.util.List;

/**
 * PopularFragment: 热门主界面
 *
 * 流程：
 * 1. 进入热门页面，加载热门用户列表和banner
 * 2. 支持刷新和分页加载
 * 3. 列表和banner均支持打招呼，banner支持一键打招呼
 * 4. 支持发起视频通话（需钻石校验，不足时弹窗提示）
 * 5. 事件驱动（打招呼、拉黑）自动刷新/移除
 *
 * 方法注释：
 * - onRefresh/onLoadMore：列表刷新和分页
 * - onItemClick：列表点击，跳转详情
 * - showVipDialog/showDiamondDialog：弹窗提示升级
 * - getHiEvent/getReportEvent：事件监听，自动刷新/移除
 */
public class PopularFragment extends ViewModelFragment<PrevalentViewModel, ItemListRefreshBinding> implements OnRefreshLoadMoreListener, OnItemClickListener {
    /**
     * Main-thread handler; onDestroy drops anything still queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Next page to ask for on load-more. onRefresh resets it to 1, and the list observer advances
     * it when a response carries at least one user. Example: a refresh loads page 1 with 20 users,
     * page becomes 2, and the next load-more requests page 2.
     */
    public int page = 1;
    /**
     * Country filter sent with every list request. The list observer drops responses whose request
     * country differs from it. It is saved in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    public String country = "";
    /**
     * Binding for the grid's header view: the say-hi panel plus the horizontal banner list.
     */
    public RecyclerPanelBinding binding2;
    public OnlineUserGridAdapter popularAdapter;
    /**
     * Banner adapter. Its flagEnabled is the inverse of the banner's allowBatchHi, and while it is
     * true a tap on the panel only shows the send-once toast.
     */
    public OnlineUserAdapter headerAdapter;
    /**
     * Pulse animation currently running on the say-hi panel; it is replaced on each banner update
     * and cancelled and cleared in onDestroyView.
     */
    private AnimatorSet bannerAnimator;

    /**
     * Inflates the layout and builds the binding by hand. If the recycler or the refresh layout id
     * is absent, it fails at once with a NullPointerException naming that resource.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
        }
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.refresh_layout)));
        }
        // The cast requires the layout root to be a LinearLayout; the fragment's view is
        // binding.rootView.
        binding = new ItemListRefreshBinding((LinearLayout) view, recyclerView, refreshLayout);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册订阅事件
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        //刷新相关状态
        binding.refresh.setEnableRefresh(false);
        // Pull-to-refresh and load-more both start disabled.
        binding.refresh.setEnableLoadMore(false);

        // Applies a list response. A non-empty list advances page. A "refresh" response replaces
        // the grid data and any other type appends to it. Either way the data is used only while
        // the request's country still equals the current one, so a reply for a country changed
        // since the request is discarded. The matching spinner is finished in every case.
        popularObserver = new Observer<PopularListWrapBean>() {
            @Override
            public void onChanged(@Nullable PopularListWrapBean bean) {
                if (null != bean.list && bean.list.size() > 0) {
                    page++;
                }
                // onRefresh passes "refresh" and onLoadMore passes "loadmore" as the request type;
                // the comparison ignores case.
                if (bean.requestType.equalsIgnoreCase("refresh")) {
                    if (bean.prevalentReq.country.equals(country)) {
                        popularAdapter.setList(bean.list);
                    }
                    binding.refresh.finishRefresh();
                } else {
                    if (bean.prevalentReq.country.equals(country)) {
                        popularAdapter.addData(bean.list);
                    }
                    binding.refresh.finishLoadMore();
                }
            }
        };
        // The error carries no request type, so both spinners are stopped.
        errorObserver = new Observer<ErrorData>() {
            @Override
            public void onChanged(@Nullable ErrorData errorData) {
                binding.refresh.finishRefresh();
                binding.refresh.finishLoadMore();
            }
        };
        urlObserver = new Observer<UrlData>() {
            @Override
            public void onChanged(UrlData urlData) {
            }
        };

        // These observers follow the view lifecycle, so they detach when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.popularData.observe(getViewLifecycleOwner(), popularObserver);
        viewModel.errorData.observe(getViewLifecycleOwner(), errorObserver);
        viewModel.urlData.observe(getViewLifecycleOwner(), urlObserver);
        // A successful single hi shows a success toast. If the grid has an item at
        // helloRe.position, it then posts a SayHiEvent for that user, which getHiEvent turns into
        // a greeted row, and sends the default hi text to the user's IM id as a P2P message.
        viewModel.helloData.observe(getViewLifecycleOwner(), new Observer<HelloRe>() {
            @Override
            public void onChanged(HelloRe helloRe) {
                ToastUtil.show(R.string.say_hi_success, Toast.LENGTH_SHORT);
                if (null == popularAdapter.getItem(helloRe.position)) return;
                UserBean user = popularAdapter.getItem(helloRe.position);
                //event bus
                EventBus.getDefault().post(new SayHiEvent(user.userStringId));

                //send hi message
                IMMessage hiMessage = MessageBuilder.createTextMessage(user.imId, SessionTypeEnum.P2P, getString(R.string.test_text));
                ChatHelper.sendHiMessage(hiMessage, false, user.country, new HiRequestCallback(PopularFragment.this));
            }
        });
        // Code 14 opens the VIP dialog. Code 27 reads errorData.data as a grid position and marks
        // that user as already greeted. Any other code shows a generic error toast.
        viewModel.helloErrorData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                if (errorData.code == 14) {
                    //show popup title
                    showVipDialog(PopularFragment.this);
                } else if (errorData.code == 27) {
                    // errorData.data must hold an Integer for code 27, or the cast throws
                    // ClassCastException.
                    if (null != popularAdapter.getItem((Integer) errorData.data)) {
                        popularAdapter.getItem((Integer) errorData.data).hi = true;
                        popularAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showText(getString(R.string.say_hi_system_error), Toast.LENGTH_SHORT);
                }
            }
        });
        //刷新布局
        binding.refresh.setRefreshHeader(new MaterialHeader(getActivity(), null), 0, 0);
        binding.refresh.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(getActivity()), 0, 0);
        //刷新
        binding.refresh.setOnRefreshLoadMoreListener(this);

        //热门grid list
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Two columns per row.
        binding.recycler.setLayoutManager(layoutManager);
        // The adapter is created after the observers above were registered. LiveData delivers
        // values only once the view lifecycle is at least started, which comes after onViewCreated
        // returns, so the observers never see a null adapter.
        this.popularAdapter = new OnlineUserGridAdapter();

        //初始化banner
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_popular, null, false);
        // Header views are found one by one, with the same fail-fast null checks as onCreateView.
        View panelView = headerView.findViewById(R.id.say_hi_panel);
        if (panelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(R.id.say_hi_panel)));
        }
        ImageView hiIcon = panelView.findViewById(R.id.iv_hi);
        if (hiIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(panelView.getResources().getResourceName(R.id.iv_hi)));
        }
        ImageView hiBackground = panelView.findViewById(R.id.iv_hi_bg);
        if (hiBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(panelView.getResources().getResourceName(R.id.iv_hi_bg)));
        }
        LinearLayout panelLayout = (LinearLayout) panelView;
        TextView sayHiLabel = panelView.findViewById(R.id.tv_say_hi);
        if (sayHiLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(panelView.getResources().getResourceName(R.id.tv_say_hi)));
        }
        ItemAvatarBinding panelBinding = new ItemAvatarBinding(panelLayout, hiIcon, hiBackground, panelLayout, sayHiLabel);
        RecyclerView bannerList = headerView.findViewById(R.id.rv_banner);
        if (bannerList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(R.id.rv_banner)));
        }
        binding2 = new RecyclerPanelBinding((LinearLayout) headerView, panelBinding, bannerList);

        //添加header
        OnlineUserGridAdapter gridAdapter = this.popularAdapter;
        View headerRoot = binding2.root;
        // The header belongs to the grid adapter, so it scrolls with the grid as its first row.
        gridAdapter.addHeaderView(headerRoot);

        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding2.list.setLayoutManager(bannerLayoutManager);
        headerAdapter = new OnlineUserAdapter();
        binding2.list.setAdapter(headerAdapter);
        // The header stays hidden until a banner response shows it, and a banner error hides it
        // again.
        binding2.root.setVisibility(View.GONE);

        //设置子items点击
        binding.recycler.setAdapter(popularAdapter);
        // Only these three child views report child clicks. The click position indexes
        // popularAdapter.getData().
        popularAdapter.addChildClickViewIds(R.id.icon_message, R.id.icon_voice, R.id.icon_video);
        popularAdapter.setOnItemClickListener(this);
        // The message icon opens a P2P chat with that row's user. The voice icon waits for a VIP
        // lookup and then posts a single hi request for that user. The video icon checks the
        // diamond balance before a video call.
        popularAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                if (view.getId() == R.id.icon_message) {
                    NimSdkInitializer.openP2PChat(getActivity(), popularAdapter.getData().get(position));
                } else if (view.getId() == R.id.icon_voice) {
                    //檢查VIP狀態
                    VipStatusCache.VipStatusHolder.INSTANCE.queryVip(PopularFragment.this.toString(), new VipStatusCache.VipStatusCallback() {
                        @Override
                        public void onStatus(Object key, int vip) {
                            // The hi request goes out whatever vip value comes back; only a lookup
                            // error stops it and shows a network toast.
                            PrevalentViewModel prevalentViewModel = viewModel;
                            OnlyUserStringId onlyUserStringId = new OnlyUserStringId(popularAdapter.getItem(position).userStringId);
                            MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==",
                                    onlyUserStringId, HelloRe.class, new HelloResponseListener(prevalentViewModel, position));
                        }

                        @Override
                        public void onError(Object key) {
                            ToastUtil.showText(getString(R.string.network_error), Toast.LENGTH_SHORT);
                        }
                    });
                } else if (view.getId() == R.id.icon_video) {
                    // "videoChat" is both the request type and the callback key, and
                    // DiamondCheckCallback uses the key to choose CallType.VIDEO.
                    DiamondEnoughReq diamondEnoughReq = new DiamondEnoughReq();
                    diamondEnoughReq.type = "videoChat";
                    diamondEnoughReq.stringId = popularAdapter.getData().get(position).userStringId;
                    UserBean user = popularAdapter.getData().get(position);
                    ApiClient.ApiClientHolder.instance.checkDiamondEnough(PopularFragment.this.toString(), diamondEnoughReq, "videoChat", new DiamondCheckCallback(PopularFragment.this, user));
                }
            }
        });

        //banner數據
        viewModel.bannerData.observe(getViewLifecycleOwner(), new Observer<GetRandomUser4Banner>() {
            @Override
            public void onChanged(GetRandomUser4Banner getRandomUser4Banner) {
                // Each banner response shows the header, sets flagEnabled to the inverse of
                // allowBatchHi, replaces the banner users and restarts the pulse. Example: if
                // allowBatchHi is false, flagEnabled becomes true and a tap on the panel only
                // shows a toast.
                binding2.root.setVisibility(View.VISIBLE);
                headerAdapter.flagEnabled = !getRandomUser4Banner.allowBatchHi;
                headerAdapter.setList(getRandomUser4Banner.users);
                binding2.panel.nickname.setText(R.string.Say_Hi_to_com);
                binding2.panel.rootView.setVisibility(View.VISIBLE);
                //打招呼按钮缩放动画
                if (null != bannerAnimator) bannerAnimator.cancel();
                AnimatorSet animatorSet = new AnimatorSet();
                bannerAnimator = animatorSet;
                if (!animatorSet.isRunning()) {
                    // Each cycle scales 1.0, 0.7, 1.0, 0.7, 1.0. The set's 2000 ms duration gives
                    // two pulses per cycle, about one per second, repeating until cancelled.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding2.panel.rootView, "scaleX", 1.0F, 0.7F, 1.0F, 0.7F, 1.0F);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding2.panel.rootView, "scaleY", 1.0F, 0.7F, 1.0F, 0.7F, 1.0F);
                    scaleX.setRepeatCount(ValueAnimator.INFINITE);
                    scaleY.setRepeatCount(ValueAnimator.INFINITE);
                    scaleY.setRepeatMode(ValueAnimator.RESTART);
                    scaleX.setRepeatMode(ValueAnimator.RESTART);
                    animatorSet.play(scaleX).with(scaleY);
                    animatorSet.setDuration(2000L);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.start();
                }
            }
        });

        viewModel.bannerErrorData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // A banner error hides the whole header, panel and banner list alike.
                binding2.root.setVisibility(View.GONE);
            }
        });

        binding2.panel.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while flagEnabled is true only shows a toast. Otherwise it builds the
                // say-hi popup with SayHiConfirmListener, and DialogResultListener shows the popup
                // once the VIP status is known.
                if (headerAdapter.flagEnabled) {
                    ToastUtil.show(R.string.can_only_send_once, Toast.LENGTH_SHORT);
                    return;
                }
                final SayHiPopup dialog = new SayHiPopup(getActivity());
                dialog.listener = new SayHiConfirmListener(PopularFragment.this, dialog);
                // The lookup is keyed by the fragment's toString(), the same key onDestroyView
                // passes to removeCallbacks to drop pending VIP callbacks.
                VipStatusCache.VipStatusHolder.INSTANCE.queryVip(PopularFragment.this.toString(), new DialogResultListener(PopularFragment.this, dialog));
            }
        });

        headerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // i indexes the banner adapter's data.
                UserBean user = headerAdapter.getData().get(i);
                ItInfoActivity.start(getActivity(), user.userStringId);
            }
        });

        // For each stringData value, it first asks for a new banner. It then sends the text as a
        // P2P IM message to every banner user with an IM id and finally shows a success toast.
        viewModel.stringData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String text) {
                //重新请求当前数据
                PrevalentViewModel prevalentViewModel = viewModel;
                MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/i3ptUyrOc2c8rzeCLCwFjveLIkI_Z2TzuBWSsWSgPOc=",
                        new Object(), GetRandomUser4Banner.class, new BannerResponseListener(prevalentViewModel));
                // The loop runs over headerAdapter.getData() as it stands at this point.
                for (UserBean user : headerAdapter.getData()) {
                    if (null == user) {
                        continue;
                    }
                    // Users without an IM id are skipped, since the message needs a recipient.
                    if (TextUtils.isEmpty(user.imId)) continue;
                    // A null text is replaced once, at the first user that gets this far, and the
                    // default text is then used for every later user.
                    if (null == text) text = getString(R.string.test_text);
                    IMMessage hiMessage = MessageBuilder.createTextMessage(user.imId, SessionTypeEnum.P2P, text);
                    ChatHelper.sendHiMessage(hiMessage, false, user.country, new SayHiRequestCallback(PopularFragment.this));
                }
                ToastUtil.show(R.string.send_say_hi_to_all_success_toast, Toast.LENGTH_SHORT);
            }
        });

        viewModel.stringErrorData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Batch-hi failures show only a generic toast; the banner and the grid are left
                // unchanged.
                ToastUtil.showText(getString(R.string.say_hi_system_error), Toast.LENGTH_SHORT);
            }
        });
        //初始化请求
        PrevalentViewModel prevalentViewModel = viewModel;
        // First banner request; the grid list itself is not requested in onViewCreated.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/i3ptUyrOc2c8rzeCLCwFjveLIkI_Z2TzuBWSsWSgPOc=",
                new Object(), GetRandomUser4Banner.class, new BannerResponseListener(prevalentViewModel));
    }

    /**
     * Assigned in onViewCreated and bound to the view lifecycle like the other observers.
     */
    public Observer<PopularListWrapBean> popularObserver;
    public Observer<ErrorData> errorObserver;
    public Observer<UrlData> urlObserver;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset page before asking for page 1 with 20 users per page; the observer then moves page
        // to 2 if users arrive.
        page = 1;
        viewModel.loadPopularList(1, 20, country, "refresh");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the current page. page advances only when a response has users, so after an
        // empty page the next load-more asks for that same page again.
        viewModel.loadPopularList(page, 20, country, "loadmore");
    }

    /**
     * Row tap opens the profile; i indexes popularAdapter.getData() directly.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        UserBean user = popularAdapter.getData().get(i);
        ItInfoActivity.start(getActivity(), user.userStringId);
    }

    /**
     * SayHiEvent
     *
     * @param event: 收到打招呼事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(SayHiEvent event) {
        // getItemCount counts the header too, so the loop runs over the data size. Every row whose
        // user id matches is marked as greeted, with one notifyDataSetChanged per match; an id
        // with no match changes nothing.
        if (null != popularAdapter && popularAdapter.getItemCount() > 0) {
            for (int i = 0; i < popularAdapter.getData().size(); i++) {
                // Each row's userStringId must be non-null, since equals is called on it.
                if (popularAdapter.getItem(i).userStringId.equals(event.userStringId)) {
                    popularAdapter.getItem(i).hi = true;
                    popularAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * BlockEvent
     *
     * @param event: 收到拉黑事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportEvent(BlockEvent event) {
        if (null != popularAdapter && null != popularAdapter.getData() && popularAdapter.getData().size() > 0) {
            // Removing through the iterator deletes every row of the blocked user, duplicates
            // included, without a ConcurrentModificationException.
            final Iterator<UserBean> it = popularAdapter.getData().iterator();
            while (it.hasNext()) {
                if (it.next().userStringId.equals(event.userStringId)) {
                    it.remove();
                }
            }
            // A single full refresh after all the removals.
            popularAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only when the fragment is recreated from saved state: restore the saved country and ask
        // the refresh layout for an automatic refresh.
        if (null != savedInstanceState) {
            country = savedInstanceState.getString("country");
            if (null != binding && null != binding.refresh)
                binding.refresh.autoRefresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the country filter across recreation; onActivityCreated reads it back.
        outState.putString("country", country);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.log("---", "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("---", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        AppLogger.log("---", "onResume");
        ((BaseActivity) getActivity()).setStatusFontColor(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the VIP callbacks registered under this fragment's key, so pending lookups no
        // longer reach this fragment's listeners.
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(this.toString());
        if (null != bannerAnimator) {
            bannerAnimator.cancel();
            bannerAnimator = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView keeps events updating the adapter while
        // the fragment has no view. Registration in onViewCreated checks isRegistered, so building
        // the view again does not register twice.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 显示VIP弹窗
     *
     * @param popularFragment: 上下文
     */
    public static void showVipDialog(final PopularFragment popularFragment) {
        // Static so that listener classes can open it for a given fragment; the confirm action
        // goes to VipConfirmListener.
        VipPopup dialog = new VipPopup(popularFragment.getActivity());
        dialog.setTitleText(popularFragment.getString(R.string.hi_vip_error));
        dialog.setConfirmText(popularFragment.getString(R.string.res_vip));
        dialog.listener = new VipConfirmListener(popularFragment);
        dialog.show();
    }

    /**
     * 显示钻石弹窗
     *
     * @param popularFragment: 上下文
     */
    public static void showDiamondDialog(final PopularFragment popularFragment) {
        // DiamondCheckCallback opens this when the balance is short. Confirming opens
        // DiamondActivity through DiamondDialogListener, and cancelling does nothing more.
        final DiamondBackPopup diamondPopup = new DiamondBackPopup(popularFragment.getActivity());
        diamondPopup.setTitle(popularFragment.getString(R.string.diamond_is_not_enough));
        diamondPopup.setConfirmText(popularFragment.getString(R.string.res_vip));
        diamondPopup.listener = new DiamondDialogListener(popularFragment);
        diamondPopup.show();
    }

}
