/*
 * Handles the user list fetched for the message box's recent contacts. Each contact is paired with
 * its resolved user, and contacts without a match are dropped. For team sessions with unread
 * messages, loading of the older unread messages is started. When the fragment is still attached,
 * its list is replaced and redrawn. Every path ends by stopping the pull-to-refresh indicator.
 */
package app.chat.input;

import app.media.UserCache;
import app.ui.binding2.RefreshListBinding;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgBoxDataCallback implements UserCache.UserCallback {
    public final MsgBoxFragment host;
    /**
     * This is a raw list whose elements are cast to RecentContact during iteration.
     */
    public final List recentContacts;

    public MsgBoxDataCallback(MsgBoxFragment host, List recentContacts) {
        this.host = host;
        this.recentContacts = recentContacts;
    }

    @Override
    public void onGetFailed() {
        // A failed user fetch leaves the current list untouched and only ends the refresh
        // animation.
        this.host.binding.refresh.finishRefresh();
    }

    @Override
    public void onGetUserBeans(List<UserBean> users) {
        MsgBoxFragment fragment;

        // Keep only the contacts whose user could be resolved
        ArrayList<MsgBoxBean> result = new ArrayList<>();
        Iterator iterator = this.recentContacts.iterator();
        while (iterator.hasNext()) {
            RecentContact contact = (RecentContact) iterator.next();
            // A contact whose id has no matching UserBean yields null and does not appear in the
            // message box.
            UserBean user = MsgBoxFragment.findUserBean(this.host, contact.getContactId(), users);
            if (user != null) {
                MsgBoxBean bean = new MsgBoxBean();
                bean.recentContact = contact;
                bean.userBean = user;
                result.add(bean);
            }
        }

        // The result is parked in pendingBeans first. It is moved into msgBoxBeans below only if
        // the fragment is attached; otherwise it stays pending.
        this.host.pendingBeans = result;
        Iterator iterator2 = result.iterator();
        while (iterator2.hasNext()) {
            MsgBoxBean bean = (MsgBoxBean) iterator2.next();
            if (bean.recentContact.getSessionType() == SessionTypeEnum.Team) {
                fragment = this.host;
                if (fragment == null) {
                    throw null;
                }
                // For team sessions with unread messages, load the older unread messages before the latest one
                if (bean.recentContact.getSessionType() == SessionTypeEnum.Team && bean.recentContact.getUnreadCount() > 0) {
                    ArrayList<String> uuids = new ArrayList<>(1);
                    uuids.add(bean.recentContact.getRecentMessageId());
                    // This is a blocking lookup of the session's most recent message by its uuid,
                    // which then serves as the anchor for the older query.
                    List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                    if (messages != null) {
                        if (messages.size() >= 1) {
                            IMMessage anchor = messages.get(0);
                            NIMClient.getService(MsgService.class)
                                    .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, bean.recentContact.getUnreadCount() - 1, false)
                                    .setCallback(new PrependMessageCallback(fragment, anchor));
                        } else {
                            continue;
                        }
                    }
                }
            }
        }

        // noData is set to true on every successful fetch, whether or not the fragment is
        // attached.
        this.host.noData = true;
        if (!this.host.isAdded()) {
            fragment = this.host;
        } else {
            // Clearing before addAll replaces the list rather than appending, so stale contacts
            // disappear. Nulling pendingBeans prevents the same beans from being added twice.
            this.host.msgBoxBeans.clear();
            if (this.host.pendingBeans != null) {
                this.host.msgBoxBeans.addAll(this.host.pendingBeans);
                this.host.pendingBeans = null;
            }
            this.host.updateList(true);
            if (this.host.listener != null) {
                this.host.listener.onClear();
            }
            fragment = this.host;
        }

        // Both branches reach this line, so the refresh spinner stops even when the list was not
        // updated.
        fragment.binding.refresh.finishRefresh();
    }
}
