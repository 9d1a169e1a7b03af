/*
 * Applies a batch of recent contact changes to MsgBoxFragment once user profiles arrive. Rows for
 * deleted contacts are removed, and each added contact with a found profile becomes a new
 * MsgBoxBean appended to the list. The fragment then refreshes with updateList(true), while a
 * failure to load profiles changes nothing.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;

import app.media.UserCache;

import java.util.ArrayList;
import java.util.List;

/**
 * File: UserLoadCallback.java
 * <p>
 * Description: 获取批量用户信息
 */
public class UserLoadCallback implements UserCache.UserCallback {

    public final MsgBoxFragment owner;
    /**
     * Raw lists whose elements must be RecentContact objects, or the casts below throw
     * ClassCastException.
     */
    public final List delete;
    public final List add;

    public UserLoadCallback(MsgBoxFragment owner, List delete, List add) {
        this.owner = owner;
        this.delete = delete;
        this.add = add;
    }

    @Override
    public void onGetUserBeans(List<UserBean> userBeans) {
        for (Object recentContact : delete) {
            RecentContact temp = (RecentContact) recentContact;

            int index = -1;
            for (int i = 0; i < owner.msgBoxBeans.size(); i++) {
                // A row matches only when both the contact ID and the session type agree, and only
                // the first match is removed for each deleted contact.
                if (temp.getContactId().equals(owner.msgBoxBeans.get(i).recentContact.getContactId()) && temp.getSessionType() == (owner.msgBoxBeans.get(i).recentContact.getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                owner.msgBoxBeans.remove(index);
            }
        }
        List<MsgBoxBean> addMsgBoxBeans = new ArrayList<>();
        for (Object recentContact : add) {
            RecentContact r = (RecentContact) recentContact;
            UserBean userBean = MsgBoxFragment.findUserBean(owner, r.getContactId(), userBeans);
            // Added contacts with no matching profile are skipped instead of being shown without
            // one.
            if (userBean == null) {
                continue;
            }
            MsgBoxBean itemBoxBean = new MsgBoxBean();
            itemBoxBean.recentContact = r;
            itemBoxBean.userBean = userBean;
            addMsgBoxBeans.add(itemBoxBean);
        }
        owner.msgBoxBeans.addAll(addMsgBoxBeans);

        owner.updateList(true);
    }

    @Override
    public void onGetFailed() {
    }
}
