/*
 * Shows up to 50 ranked users fetched as page 1 from the view model, with the first three entries
 * in a header and the rest in a RecyclerView below it. onViewCreated wires things in order: first
 * the observers on the view model's LiveData, then the list and adapter, then the first loadRank
 * call and a pull-to-refresh that repeats it. Each list update rebuilds the header from scratch.
 * Both the list observer and the error observer end a running refresh, so the spinner stops on
 * either outcome. Tapping a header slot or a list row opens that user's profile by userStringId.
 */
package app.rank.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridatra.chat.R;
import com.bridatra.chat.ui.rank.GoddessRankViewModel;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.GoddessRankRe;
import com.lannelio.woodata.entities.vmbean.GoddessRankListWrapBean;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.chat.util.ChatHelper;
import app.adapter.GoddessRankAdapter;
import app.ui.binding.ActivityListBinding;
import app.ui.binding.HomeGridBinding;
import app.ui.base.BaseActivity;
import app.ui.base2.ViewModelFragment;

import java.util.List;

public class GoddessRankFragment extends ViewModelFragment<GoddessRankViewModel, ActivityListBinding> implements OnItemClickListener {

    /**
     * Holds the ranked entries from the fourth onward, so adapter positions are offset by three
     * from bean.list.
     */
    public GoddessRankAdapter adapter;
    public HomeGridBinding headerBinding;
    public Observer<GoddessRankListWrapBean> listObserver;
    public Observer<ErrorData> errorObserver;
    public Observer<UrlData> urlObserver;

    @Override
    public void initData() {

    }

    /**
     * position indexes the adapter's own data, which already starts at the fourth ranked entry, so
     * no offset is needed when looking up the item.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        GoddessRankRe item = this.adapter.getData().get(position);
        ItInfoActivity.start(getContext(), item.userStringId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Casts the host to BaseActivity, so the fragment must live in a BaseActivity subclass or this
     * throws ClassCastException on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity)getActivity()).setStatusFontColor(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerBinding = binding.bar;
        // Runs on every rankListData update, including the one from each pull-to-refresh, and
        // overwrites all header views. A slot that lost its level badge is therefore hidden again
        // rather than keeping the old one.
        listObserver = new Observer<GoddessRankListWrapBean>() {
            @Override
            public void onChanged(GoddessRankListWrapBean bean) {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }

                List<GoddessRankRe> list = bean.list;
                // A null list or fewer than three entries hides both the header and the list,
                // because the header needs slots 0, 1 and 2 all filled.
                if (list != null && list.size() >= 3) {
                    headerBinding.bottomBar.setVisibility(View.VISIBLE);

                    headerBinding.nameText.setText(bean.list.get(0).name);
                    headerBinding.userAge.setText(bean.list.get(0).score + "");
                    ChatHelper.loadPlainImageFromContextSized(getContext(), bean.list.get(0).nationalFlagUrl,
                            headerBinding.avatar, -1, -1, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                    // The level badge appears only when levelData exists and level is above zero;
                    // otherwise it is set to GONE so the slot collapses.
                    if (bean.list.get(0).levelData != null && bean.list.get(0).levelData.level > 0) {
                        headerBinding.menuIcon.setVisibility(View.VISIBLE);
                        ChatHelper.loadPlainImageFromContextSized(getContext(), bean.list.get(0).levelData.smallIcon,
                                headerBinding.menuIcon, -1, -1, R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                    } else {
                        headerBinding.menuIcon.setVisibility(View.GONE);
                    }
                    ChatHelper.loadImageFromView(headerBinding.cover, bean.list.get(0).smallImage,
                            headerBinding.cover, -1, -1, 2131689510, 2131689510);

                    headerBinding.userDistance.setText(bean.list.get(1).name);
                    headerBinding.statusText.setText(bean.list.get(1).score + "");
                    ChatHelper.loadPlainImageFromContextSized(getContext(), bean.list.get(1).nationalFlagUrl,
                            headerBinding.extraIcon, -1, -1, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                    if (bean.list.get(1).levelData != null && bean.list.get(1).levelData.level > 0) {
                        headerBinding.bottomIcon2.setVisibility(View.VISIBLE);
                        ChatHelper.loadPlainImageFromContextSized(getContext(), bean.list.get(1).levelData.smallIcon,
                                headerBinding.bottomIcon2, -1, -1, R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                    } else {
                        headerBinding.bottomIcon2.setVisibility(View.GONE);
                    }
                    ChatHelper.loadImageFromView(headerBinding.bottomIcon1, bean.list.get(1).smallImage,
                            headerBinding.bottomIcon1, -1, -1, 2131689510, 2131689510);

                    headerBinding.footerText.setText(bean.list.get(2).name);
                    headerBinding.followCount.setText(bean.list.get(2).score + "");
                    ChatHelper.loadPlainImageFromContextSized(getContext(), bean.list.get(2).nationalFlagUrl,
                            headerBinding.bottomIcon3, -1, -1, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                    if (bean.list.get(2).levelData != null && bean.list.get(2).levelData.level > 0) {
                        headerBinding.bottomIcon5.setVisibility(View.VISIBLE);
                        ChatHelper.loadPlainImageFromContextSized(getContext(), bean.list.get(2).levelData.smallIcon,
                                headerBinding.bottomIcon5, -1, -1, R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                    } else {
                        headerBinding.bottomIcon5.setVisibility(View.GONE);
                    }
                    ChatHelper.loadImageFromView(headerBinding.bottomIcon4, bean.list.get(2).smallImage,
                            headerBinding.bottomIcon4, -1, -1, 2131689510, 2131689510);

                    // These click handlers capture this bean, so after a refresh they are replaced
                    // and open the profiles of the newest top three.
                    headerBinding.bottomPanel.setOnClickListener(view -> {
                        ItInfoActivity.start(getContext(), bean.list.get(0).userStringId);
                    });

                    headerBinding.footer.setOnClickListener(view -> {
                        ItInfoActivity.start(getContext(), bean.list.get(1).userStringId);
                    });

                    headerBinding.infoRow.setOnClickListener(view -> {
                        ItInfoActivity.start(getContext(), bean.list.get(2).userStringId);
                    });

                    // The first three entries go to the header, the rest to the list
                    if (bean.list.size() >= 4) {
                        // With 50 entries the adapter gets subList(3, 50), which is 47 rows backed
                        // by bean.list. With exactly three entries the adapter is cleared, and
                        // rvList keeps whatever visibility it already had.
                        adapter.setList(bean.list.subList(3, bean.list.size()));
                        binding.rvList.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setList(null);
                    }
                } else {
                    headerBinding.bottomBar.setVisibility(View.GONE);
                    binding.rvList.setVisibility(View.GONE);
                }
            }
        };
        // Errors get no UI of their own here; this observer only stops an active refresh so the
        // layout does not stay in its refreshing state.
        errorObserver = new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }
        };

        urlObserver = new Observer<UrlData>() {
            @Override
            public void onChanged(UrlData urlData) {

            }
        };


        // Observing with the view lifecycle owner detaches these observers when the view is
        // destroyed, so a recreated view registers fresh ones without duplicates.
        viewModel.rankListData.observe(getViewLifecycleOwner(), listObserver);
        viewModel.errorData.observe(getViewLifecycleOwner(), errorObserver);
        viewModel.urlData.observe(getViewLifecycleOwner(), urlObserver);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rvList.setLayoutManager(layoutManager);

        // The adapter must be assigned before the first rankListData value is delivered, because
        // listObserver calls setList on it.
        adapter = new GoddessRankAdapter();
        binding.rvList.setAdapter(adapter);
        // The list stays INVISIBLE, still taking up its space, until a load with at least four
        // entries makes it VISIBLE.
        binding.rvList.setVisibility(View.INVISIBLE);
        adapter.setOnItemClickListener(this);
        // The initial load and every refresh request the same fixed window: page 1 with 50
        // entries.
        viewModel.loadRank(1, 50);

        binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                viewModel.loadRank(1, 50);
            }
        });

        // Load-more is off because only the first page is ever requested; pulling down is the only
        // way to reload.
        binding.refreshLayout.setEnableLoadMore(false);
    }
}
