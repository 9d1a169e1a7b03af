/*
 * Lists users of one relationship type loaded from the server, lets the user narrow them by
 * nickname and follow or unfollow each row. loadUsers sends the request, UsersResponseListener
 * posts the result or error into the view model, and the observers set in onActivityCreated fill
 * the adapter and switch which parts of the layout are visible. users keeps the last full list so
 * UserFilter can rebuild results from it while the adapter may show a subset. Follow callbacks and
 * FollowEvent posts from the event bus keep each row's followed flag current. onCreateView must
 * build the binding before onActivityCreated touches it.
 */
package app.follow.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.bridatra.chat.ui.follow.FollowViewModel;
import com.bridatra.chat.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.UserRelationReq;
import com.lannelio.woodata.event.FollowEvent;

import app.ui.binding.ItemRecyclerBinding;
import app.ui.binding3.TitleOnlyBinding;
import app.ui.binding3.TitleLayoutBinding;
import app.ui.base2.ViewModelFragment;
import app.session2.FollowManager;
import http.request.MatchRequester;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowFragment extends ViewModelFragment<FollowViewModel, ItemRecyclerBinding> implements Filterable {
    /**
     * Created lazily by getFilter and reused for every search.
     */
    public UserFilter filter;
    /**
     * Compared with "friends" and "fans"; any other value gets the follow title and a visible
     * layout4.
     */
    public String type;
    public UserListAdapter adapter;
    /**
     * Last full list from the server; the adapter may hold a filtered subset, so each search
     * starts from this one.
     */
    public List<UserBean> users;

    /**
     * The type must be given, since onActivityCreated calls type.equals on it.
     */
    public static FollowFragment newInstance(String type) {
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new UserFilter();
        }
        return filter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFollowEvent(FollowEvent event) {
        if (adapter == null) {
            return;
        }
        if (adapter.getData().size() == 0) {
            return;
        }
        for (UserBean user : adapter.getData()) {
            if (user.userStringId.equals(event.userStringId)) {
                user.followed = event.type == FollowEvent.FOLLOW_TYPE;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each lookup first stores its id, so the exception below names the first absent view; a
        // layout lacking only recyclerView ends with id set to R.id.recyclerView.
        View v = inflater.inflate(R.layout.fragment_follow, container, false);
        int id = R.id.searchEdit;
        EditText searchEdit = v.findViewById(R.id.searchEdit);
        if (searchEdit != null) {
            id = R.id.contentLayout;
            LinearLayout contentLayout = v.findViewById(R.id.contentLayout);
            if (contentLayout != null) {
                id = R.id.loadingLayout;
                View loadingView = v.findViewById(R.id.loadingLayout);
                if (loadingView != null) {
                    TitleLayoutBinding loadingLayout = TitleLayoutBinding.bind(loadingView);
                    id = R.id.errorLayout;
                    View errorView = v.findViewById(R.id.errorLayout);
                    if (errorView != null) {
                        TitleOnlyBinding errorLayout = TitleOnlyBinding.bind(errorView);
                        id = R.id.topLayout;
                        LinearLayout topLayout = v.findViewById(R.id.topLayout);
                        if (topLayout != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                            if (recyclerView != null) {
                                binding = new ItemRecyclerBinding((LinearLayout) v, searchEdit, contentLayout, loadingLayout, errorLayout, topLayout, recyclerView);
                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the type stored by newInstance; a fragment created without those arguments throws
        // here.
        type = getArguments().getString("bundle_key_type");
        adapter = new UserListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.layout4.setVisibility(type.equals("fans") ? View.GONE : View.VISIBLE);
        // The title view is added as a header above the rows, so RecyclerView positions are data
        // indexes plus the header count.
        View view = View.inflate(getContext(), R.layout.item_recommand_title, null);
        TextView title = view.findViewById(R.id.title);
        if (type.equals("friends")) {
            title.setText(R.string.space_friend_num);
        } else if (type.equals("fans")) {
            title.setText(R.string.space_fans_num);
        } else {
            title.setText(R.string.space_follow_num);
        }
        adapter.addHeaderView(view);
        adapter.addChildClickViewIds(R.id.friendHello, R.id.userFollow);
        // Only the two ids registered above reach this listener, and position is used directly
        // with getData(). The adapter shows friendHello only for followed users and userFollow
        // only for others, so the visible button always offers the opposite action; layout2 stays
        // shown until the result listener hides it.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.friendHello) {
                binding.layout2.rootView.setVisibility(View.VISIBLE);
                // toString() serves as this fragment's tag, so onDestroy can clear the same
                // callbacks.
                FollowManager.getInstance().unfollow(toString(), this.adapter.getData().get(position).userStringId, new UnfollowResultListener(this, position));
            } else if (view1.getId() == R.id.userFollow) {
                binding.layout2.rootView.setVisibility(View.VISIBLE);
                FollowManager.getInstance().follow(toString(), this.adapter.getData().get(position).userStringId, new FollowResultListener(this, position));
            }
        });
        adapter.setOnItemClickListener((adapter, view2, position) -> ItInfoActivity.start(getActivity(), (this.adapter.getData().get(position).userStringId)));
        binding.edit1.addTextChangedListener(new SearchTextWatcher(FollowFragment.this));
        // The reply arrives later through usersData, so users starts as an empty list here and a
        // search typed before the first result finds nothing.
        loadUsers();
        users = new ArrayList<>();
        viewModel.usersData.observe(getViewLifecycleOwner(), this::onUsersLoaded);
        viewModel.usersError.observe(getViewLifecycleOwner(), this::onLoadError);
        // layout3 is shown by onLoadError, and tapping it retries the request.
        binding.layout3.rootView.setOnClickListener(v -> {
            loadUsers();
        });
        // Register with the event bus only once
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws when one subscriber registers twice, so the check keeps a repeated call
        // from registering again.
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Replaces both the search source and the shown rows, so text already in the search field is
     * not reapplied until it changes.
     */
    public void onUsersLoaded(List<UserBean> result) {
        users = result;
        adapter.setList(result);
        binding.layout3.rootView.setVisibility(View.GONE);
        binding.layout2.rootView.setVisibility(View.GONE);
        binding.layout1.setVisibility(View.VISIBLE);
    }

    /**
     * The error details are unused; the call only hides layout2 and layout1 and shows layout3.
     */
    public void onLoadError(ErrorData errorData) {
        binding.layout2.rootView.setVisibility(View.GONE);
        binding.layout3.rootView.setVisibility(View.VISIBLE);
        binding.layout1.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the FollowManager callbacks kept under this fragment's toString() tag, the same
        // tag used for follow and unfollow.
        FollowManager.getInstance().clearCallbacks(toString());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        View searchEdit = binding.edit1;
        if (searchEdit == null) {
            throw new NullPointerException("Argument 'view' of type View (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        }
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * Each call shows layout2 and sends a fresh request with a new UsersResponseListener; its
     * result reaches onUsersLoaded or onLoadError only through the view model observers.
     */
    public final void loadUsers() {
        binding.layout2.rootView.setVisibility(View.VISIBLE);
        MatchRequester requester = MatchRequester.MatchRequesterHolder.instance;
        UserRelationReq req = new UserRelationReq(1, Integer.MAX_VALUE, type);
        UsersResponseListener listener = new UsersResponseListener(viewModel);
        requester.client.postJsonListSimple("/6OBrfRkt0gAmzTYDPL6qHQ==/n2WNIUkJdM2GKYcc_-CW5w==", req, UserBean.class, listener);
    }

    /**
     * performFiltering runs off the main thread and reads users; publishResults then replaces the
     * adapter list on the main thread.
     */
    public class UserFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // An empty query returns the users list itself, which restores every row.
            if (TextUtils.isEmpty(constraint)) {
                filterResults.values = users;
                filterResults.count = users.size();
            } else {
                List<UserBean> list = new ArrayList<>();
                for (UserBean user : users) {
                    // Nickname and query are both trimmed and lowercased, so the query " An "
                    // matches "Dana" because "dana" contains "an".
                    if (user.nickname.trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        list.add(user);
                    }
                }
                filterResults.values = list;
                filterResults.count = list.size();
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            adapter.setList((List<UserBean>) results.values);
        }
    }
}
