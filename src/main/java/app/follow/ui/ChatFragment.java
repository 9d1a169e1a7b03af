/*
 * Shows a paged two-column grid of users from FollowViewModel and lets the user open a profile,
 * chat, greet or start a video call from each card. initData wires the LiveData observers,
 * EventBus, pull-to-refresh and the adapter, then autoRefresh starts the first page load.
 * onFollowListLoaded and onFollowListError then update the list, pageNo and which layouts are
 * visible. A greeting goes through a VIP status query and a POST whose outcome comes back through
 * SayHiObserver or FollowErrorObserver. A video call first checks the diamond balance, then either
 * launches the call or shows a recharge popup.
 */
package app.follow.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.follow.FollowViewModel;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.FollowListWrapBean;
import com.lannelio.woodata.event.FollowEvent;
import com.lannelio.woodata.event.SayHiEvent;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.ui.binding.ItemRefreshBinding;
import app.ui.binding.SimpleRootBinding;
import app.ui.binding3.TitleLayoutBinding;
import app.dialog.RechargePopup;
import app.ui.base2.ViewModelFragment;
import app.adapter.OnlineUserGridAdapter;
import app.media.ApiClient;
import app.media.VipStatusCache;
import http.request.MatchRequester;
import call.launcher.CallLauncher;
import shared.app.base.util.ToastUtil;
import j.q.a.sdk.NimSdkInitializer;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends ViewModelFragment<FollowViewModel, ItemRefreshBinding> implements OnRefreshLoadMoreListener, OnItemClickListener {


    /**
     * Next page to request. It starts at 1, is reset to 1 by onRefresh and reload, and is advanced
     * only by onFollowListLoaded when a page comes back non-empty.
     */
    public int pageNo = 1;
    /**
     * Created in initData. SayHiObserver and FollowErrorObserver read and change its items
     * directly through this field.
     */
    public OnlineUserGridAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFollowEvent(FollowEvent event) {
        // Any follow change discards the current pages and reloads from page 1 with the loading
        // view shown.
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(SayHiEvent event) {

        //举手问候结果回调-制作不可用卡片
        if (adapter != null && adapter.getItemCount() > 0) {
            // Scans every item and compares userStringId. Each matching card gets its hi flag set
            // and the adapter is fully redrawn, so a user listed twice is marked in both places.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i).userStringId.equals(event.userStringId)) {
                    adapter.getItem(i).hi = true;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void initData() {

        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The observers are bound to the view lifecycle, so they stop receiving results once the
        // view is destroyed.
        viewModel.followList.observe(getViewLifecycleOwner(), this::onFollowListLoaded);
        viewModel.followListError.observe(getViewLifecycleOwner(), this::onFollowListError);

        //问候结果监听
        viewModel.sayHiResult.observe(getViewLifecycleOwner(), new SayHiObserver(this));

        viewModel.followError.observe(getViewLifecycleOwner(), new FollowErrorObserver(this));


        binding.layout3.content.setOnClickListener(view -> {

            reload();

        });

        binding.refresh.setRefreshHeader(new MaterialHeader(getActivity(), null), 0, 0);
        binding.refresh.setRefreshFooter(new ClassicsFooter(getActivity()), 0, 0);
        // Passing this routes pull-down to onRefresh and pull-up to onLoadMore.
        binding.refresh.setOnRefreshLoadMoreListener(this);


        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

        binding.recycler.setLayoutManager(manager);

        adapter = new OnlineUserGridAdapter();

        binding.recycler.setAdapter(adapter);

        // 列表头部
        ViewGroup parent = adapter.getRecyclerViewOrNull();
        // The header is added only when the adapter can return its RecyclerView, which is why this
        // comes after setAdapter.
        if (parent != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_follow_fragment_head, parent, false);
            adapter.addHeaderView(view);
        }

        //点击聊天|打招呼|视频按钮
        adapter.addChildClickViewIds(R.id.text_chat_btn, R.id.greet_btn, R.id.video_chat_btn);

        adapter.setOnItemClickListener(this);
        // Taps on the whole card go to onItemClick(). Taps on the three buttons registered above go to
        // onItemChildClick.
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Triggers the refresh header, which calls onRefresh to request page 1.
        binding.refresh.autoRefresh();

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        pageNo = 1;
        // Every request asks for 30 items and carries a tag. onFollowListLoaded reads that tag
        // back from requestType to decide between replacing and appending.
        viewModel.loadFollowList(pageNo, 30, "refresh");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Uses pageNo unchanged, because the success handler already advanced it after the
        // previous non-empty page.
        viewModel.loadFollowList(pageNo, 30, "loadmore");
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads the field adapter, not the parameter of the same name, to get the tapped user,
        // then opens that user's profile by userStringId.
        UserBean userBean = this.adapter.getData().get(position);

        ItInfoActivity.start(getActivity(), userBean.userStringId);
    }

    public void onItemChildClick(BaseQuickAdapter adapterInner, View view, int position) {
        // The buttons are told apart by view id. position indexes adapter.getData() in every
        // branch.
        if (view.getId() == R.id.text_chat_btn) {

            UserBean userBean = adapter.getData().get(position);

            NimSdkInitializer.openP2PChat(getActivity(), userBean);

        } else if (view.getId() == R.id.greet_btn) {
            //打招呼
            sayHi(position);

        } else if (view.getId() == R.id.video_chat_btn) {

            //请求是否能通话
            DiamondEnoughReq diamondEnoughReq = new DiamondEnoughReq();
            // The same "videoChat" string is also passed as the type argument, and
            // checkDiamondAndCall's success branch compares the callback tag against such type
            // strings.
            diamondEnoughReq.type = "videoChat";
            diamondEnoughReq.stringId = adapter.getData().get(position).userStringId;
            checkDiamondAndCall(adapter.getData().get(position), diamondEnoughReq, "videoChat");

        }
    }

    public final void sayHi(int position) {

        // The query is keyed by this.toString(), and onDestroyView removes callbacks with the same
        // key. The status value is not examined, so any status reply sends the greeting.
        VipStatusCache.VipStatusHolder.INSTANCE.queryVip(this.toString(), new VipStatusCache.VipStatusCallback() {
            @Override
            public void onStatus(Object tag, int status) {

                FollowViewModel followViewModel = viewModel;
                // The item is looked up when the status arrives, not at tap time, so position must
                // still point at the same card.
                String userStringId = adapter.getItem(position).userStringId;
                OnlyUserStringId body = new OnlyUserStringId(userStringId);
                MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
                HelloResponseListener callback = new HelloResponseListener(followViewModel, position);
                // The position goes to the listener. SayHiObserver later reads the card index from
                // HelloRe.position, and FollowErrorObserver reads it from the error's data.
                requester.client.postJsonSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", body, HelloRe.class, callback);
            }

            @Override
            public void onError(Object tag) {

                ToastUtil.showText(getString(R.string.api_error), Toast.LENGTH_SHORT);
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds ItemRefreshBinding by hand. Each required view is looked up in turn, and binding
        // is set only when all of them are found.
        View view = inflater.inflate(2131558521, container, false);
        // Holds the id currently being looked up, so the exception below names the first view that
        // was not found.
        int missingId = 2131362361;
        LinearLayout emptyLayout = (LinearLayout) view.findViewById(2131362361);
        if (emptyLayout != null) {
            missingId = 2131362376;
            View titleView = view.findViewById(2131362376);
            if (titleView != null) {
                TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(titleView);
                missingId = 2131362382;
                View retryView = view.findViewById(2131362382);
                if (retryView != null) {
                    SimpleRootBinding retryBinding = SimpleRootBinding.bind(retryView);
                    missingId = 2131362675;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362675);
                    if (recyclerView != null) {
                        missingId = 2131362747;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(2131362747);
                        if (refreshLayout != null) {
                            binding = new ItemRefreshBinding((RelativeLayout) view, emptyLayout, titleBinding, retryBinding, recyclerView, refreshLayout);
                            return binding.rootView;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Fails fast instead of returning a partial binding that later code would dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Removes pending VIP status callbacks for this fragment's key, so a late reply cannot
        // call sayHi's callback after the view is gone.
        VipStatusCache.VipStatusHolder.INSTANCE.removeCallbacks(this.toString());
    }

    public final void checkDiamondAndCall(UserBean userBean, DiamondEnoughReq req, String type) {

        // The balance check is keyed by this.toString(). A failed request only shows a toast.
        ApiClient.ApiClientHolder.instance.checkDiamondEnough(this.toString(), req, type, new ApiClient.DiamondCallback() {
            @Override
            public void onDiamondFail(Object tag) {

                ToastUtil.show(R.string.request_failed, Toast.LENGTH_SHORT);
            }

            @Override
            public void onDiamondSuccess(Object tag, DiamondEnoughRe diamondEnoughRe) {

                // Enough diamonds starts an audio or video call with the user. Not enough shows
                // the recharge popup. A tag matching neither string does nothing.
                if ("voiceChat".equals(tag)) {
                    if (diamondEnoughRe.enough) {
                        CallLauncher.startCall(getActivity(), CallType.AUDIO, userBean);
                        return;
                    } else {
                        showDiamondDialog(ChatFragment.this);
                        return;
                    }
                }

                if ("videoChat".equals(tag)) {
                    if (diamondEnoughRe.enough) {
                        CallLauncher.startCall(getActivity(), CallType.VIDEO, userBean);
                        return;
                    } else {
                        showDiamondDialog(ChatFragment.this);
                        return;
                    }
                }

            }
        });
    }

    public static void showDiamondDialog(ChatFragment fragment) {

        // The popup is anchored to the binding's root view, so it needs a live view binding.
        RechargePopup popup = new RechargePopup(fragment.getActivity(), fragment.getString(R.string.insufficient_diamonds_hint));
        popup.listener = new DiamondConfirmListener(fragment);
        popup.show(fragment.binding.rootView);
    }

    public static void showVipDialog(ChatFragment fragment) {

        RechargePopup popup = new RechargePopup(fragment.getActivity(), fragment.getString(R.string.vip_service_dialog_hint));
        popup.listener = new VipConfirmListener(fragment);
        popup.show(fragment.binding.rootView);
    }

    public void onFollowListLoaded(FollowListWrapBean wrapBean) {
        //以防后面的页码没有数据，不累加
        if (wrapBean.list != null && wrapBean.list.size() > 0) {
            // For example, refresh sets pageNo to 1 and a 30-item reply makes it 2. If the page-2
            // load-more then returns empty, pageNo stays 2, so the next pull retries page 2.
            pageNo++;
        }


        // "refresh" replaces the list and closes the header. Any other tag appends and closes the
        // footer.
        if (wrapBean.requestType.equalsIgnoreCase("refresh")) {
            adapter.setList(wrapBean.list);
            binding.refresh.finishRefresh();
        } else {
            adapter.addData(wrapBean.list);
            binding.refresh.finishLoadMore();
        }

        // On success the retry layout and the loading container are hidden, the list layout is
        // shown, and load-more is re-enabled after a failure may have disabled it.
        binding.layout3.root.setVisibility(View.GONE);
        binding.layout2.containerView.setVisibility(View.GONE);
        binding.layout1.setVisibility(View.VISIBLE);
        binding.refresh.setEnableLoadMore(true);
    }

    public void onFollowListError(ErrorData errorData) {
        // Both finishers are called because the handler cannot tell whether a refresh or a
        // load-more failed.
        binding.refresh.finishRefresh();
        binding.refresh.finishLoadMore();

        binding.layout2.containerView.setVisibility(View.GONE);

        // With items already shown, the list stays and only a toast appears. With an empty list,
        // the retry layout replaces the list, and tapping it calls reload.
        if (adapter != null && adapter.getData().size() > 0) {
            ToastUtil.show(R.string.limit_reached, 0);
        } else {
            binding.layout3.root.setVisibility(View.VISIBLE);
            binding.layout1.setVisibility(View.GONE);

            binding.refresh.setEnableLoadMore(false);
        }

    }

    public final void reload() {

        // Shows the loading container, which both result handlers hide again, then requests page 1
        // tagged "refresh".
        binding.layout2.containerView.setVisibility(View.VISIBLE);
        pageNo = 1;
        viewModel.loadFollowList(pageNo, 30, "refresh");
    }


}
