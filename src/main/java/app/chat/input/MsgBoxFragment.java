package app.chat.input;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatra.chat.R;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.media.UserCache;
import app.ui.binding2.RefreshListBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Conversation list of the message tab: recent IM contacts joined with their users, newest first.
 * The host sets listener, which supplies digests and handles taps and the unread total.
 */
public class MsgBoxFragment extends BaseBindingFragment<RefreshListBinding> {
    public MsgBoxListener listener;
    public MsgBoxAdapter adapter;
    public List<MsgBoxBean> msgBoxBeans = new ArrayList<>();
    /**
     * Result of a load that arrived while the fragment was detached; applied once it is added.
     */
    public List<MsgBoxBean> pendingBeans;
    /**
     * Set once the first load is done; later changes come through recentContactObserver.
     */
    public boolean noData;

    public final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recents) {
            List<String> ids = new ArrayList<>();
            for (RecentContact recent : recents) {
                ids.add(recent.getContactId());
            }
            // Changed contacts are removed and added again with their users.
            UserCache.UserCacheHolder.instance.getUsers(MsgBoxFragment.this.toString(), ids, new UserLoadCallback(MsgBoxFragment.this, recents, recents));
        }
    };

    public MsgBoxFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_box_list, container, false);
        TextView emptyText = view.findViewById(R.id.msg_box_empty);
        RecyclerView list = view.findViewById(R.id.msg_box_list);
        SmartRefreshLayout refresh = view.findViewById(R.id.msg_box_refresh);
        binding = new RefreshListBinding((FrameLayout) view, emptyText, list, refresh);
        return view;
    }

    @Override
    public void init() {
        adapter = new MsgBoxAdapter(msgBoxBeans);
        adapter.listener = listener;
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            if (listener != null) {
                listener.onBoxClick(msgBoxBeans.get(position));
            }
        });
        adapter.setOnItemLongClickListener(new SessionHolder(this));
        binding.refresh.setEnableLoadMore(false);
        binding.refresh.setOnRefreshListener(layout -> fetchData());
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        fetchData();
    }

    /**
     * Loads the recent contacts once the IM SDK has finished its start-up.
     */
    public void fetchData() {
        NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(new RecentContactsLoader(this), true);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        super.onDestroy();
    }

    /**
     * Sorts newest first, redraws when asked, and reports the unread total to the listener.
     */
    public void updateList(boolean notify) {
        Collections.sort(msgBoxBeans, (a, b) -> Long.compare(b.recentContact.getTime(), a.recentContact.getTime()));
        if (notify && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        int unread = 0;
        for (MsgBoxBean bean : msgBoxBeans) {
            unread += bean.recentContact.getUnreadCount();
        }
        if (listener != null) {
            listener.onPageChanged(unread);
        }
        refreshEmptyState(this);
    }

    public void updateViews() {
        refreshList(this, true);
    }

    public static void refreshList(MsgBoxFragment fragment, boolean notify) {
        fragment.updateList(notify);
    }

    public static void refreshEmptyState(MsgBoxFragment fragment) {
        if (fragment.binding != null) {
            fragment.binding.emptyText.setVisibility(fragment.msgBoxBeans.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fetches the users of the given contacts; MsgBoxDataCallback builds the list from them.
     */
    public static void loadContactIds(MsgBoxFragment fragment, List<RecentContact> recents) {
        List<String> ids = new ArrayList<>();
        for (RecentContact recent : recents) {
            ids.add(recent.getContactId());
        }
        UserCache.UserCacheHolder.instance.getUsers(fragment.toString(), ids, new MsgBoxDataCallback(fragment, recents));
    }

    public static UserBean findUserBean(MsgBoxFragment fragment, String imId, List<UserBean> users) {
        if (users != null) {
            for (UserBean user : users) {
                if (imId.equals(user.imId)) {
                    return user;
                }
            }
        }
        return null;
    }
}
