/*
 * Runs once the SDK reports the end of main-process initialization, then unregisters itself. If
 * the owner has no data it refreshes the views and ends the pull-to-refresh; otherwise it queries
 * recent contacts and passes them to the owner, or shows the empty state when the query fails.
 */
package app.chat.input;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.ui.binding2.RefreshListBinding;

import java.util.List;

public class RecentContactsLoader implements Observer<Boolean> {
    public final MsgBoxFragment owner;

    public RecentContactsLoader(MsgBoxFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Boolean aBoolean) {
        // Passing false unregisters this observer, so later init results do not trigger another
        // load.
        NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(this, false);
        if (owner.noData) {
            owner.updateViews();
            owner.binding.refresh.finishRefresh();
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // recents参数即为最近联系人列表（最近会话列表）

                        if (code != ResponseCode.RES_SUCCESS || recents == null) {
                            MsgBoxFragment.refreshEmptyState(owner);
                            owner.binding.refresh.finishRefresh();
                            return;
                        }
                        // The owner continues loading from the contact list; ending the refresh is
                        // then left to that path.
                        MsgBoxFragment.loadContactIds(owner, recents);
                    }
                });
    }
}
